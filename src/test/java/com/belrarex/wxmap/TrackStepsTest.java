/*
 * Feeds five fixes 0.00003 degrees of latitude apart, about 3.3 m each and 1.1 s apart, then
 * pauses and finishes with a long press. It checks that the track is saved with 颐和园's address and
 * appears in the list as a walk.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.TrackListActivity;

import org.junit.Test;

/** J10, J12: a walk in steps of a few metres, a fix about every second, stores its points and its track. */
public class TrackStepsTest extends FavCase {
    @Test
    public void smallStepsAreStored() {
        openMap();
        device.tap("llTrack", null);
        device.tap("tvStartTrack", null);
        device.touch("ivBg", 1); // 步行
        // i runs from 0 to 4, so the fixes span 0.00012 degrees, about 13 m in all.
        for (int i = 0; i <= 4; i++) { // 3.3 m a step
            device.gps(40.0010 + i * 0.00003, 116.2755);
            device.waitMs(1100);
        }
        device.tap("tvPause", null); // paused: 继续 or a long press to finish
        device.longPress("rlFinish", 3000);
        assertEquals("轨迹已记录", text("tvTitle"));
        assertEquals("北京市海淀区颐和园", text("tvStartAddress")); // the first stored point's
        device.tap("ivClose", null);
        device.tap("tvMyTrack", null);
        assertTrue(device.top() instanceof TrackListActivity);
        assertTrue(device.show(), device.waitFor(3000, () -> text("tvType").equals("步行")));
    }
}

/*
 * Records tracks on the map screen and checks the live panel and what gets saved. startTrack opens
 * the type picker and picks a picture by index; fixes from device.gps then add distance and points
 * while a timer counts. An empty track is deleted on close. A cycling track at 颐和园 is paused, fed
 * a fix that must be ignored, resumed, finished by a long press, and then found in the track list
 * with the same addresses and points.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.TrackListActivity;

import org.junit.Test;

/**
 * J10, J11 (H18), J12: a track of the chosen type recorded from gps fixes counts time and distance,
 * pauses and resumes, and is saved with the addresses where it was walked when finished; a track
 * under 0.1 m asks to be deleted.
 */
public class TrackRecordTest extends FavCase {
    /**
     * The longitude is fixed, so every fix below moves only north.
     */
    static final double YHY_LNG = 116.2755; // 颐和园

    @Test
    public void recordsChosenTypePausesResumesAndSaves() {
        openMap();
        device.tap("llTrack", null);

        // Nothing walked: closing asks to delete the track.
        startTrack(0);
        // Type 0 is the first picture. No fix follows, so the distance stays zero.
        device.tap("ivClose", null);
        assertNotNull(device.show(), device.find("ivConfirm"));
        device.tap("ivConfirm", null);
        assertNull(device.find("tvPause"));
        assertEquals("clearTrackLine()", lastCall("clearTrackLine"));

        // The track types are pictures in track_type.json's order: 跑步, 步行, 骑行, …
        // Walked at 颐和园 after the first fix at 天安门: each point keeps the address where it was taken.
        startTrack(2);
        // 40.0019 - 40.0010 = 0.0009 degrees of latitude, about 100 m, so the second fix shows 0.1
        // km.
        device.gps(40.0010, YHY_LNG);
        device.waitMs(2100);
        device.gps(40.0019, YHY_LNG); // 100 m north
        assertEquals("0.1", text("tvDistance"));
        assertTrue(text("tvDuring"), text("tvDuring").matches("00:00:(0[2-9]|[1-5]\\d)"));

        device.tap("tvPause", null);
        assertEquals("轨迹已暂停记录", text("tvTitle"));
        device.waitMs(200); // a tick already under way
        String paused = text("tvDuring");
        device.waitMs(1500);
        device.gps(40.0100, YHY_LNG); // walked 900 m while paused: no distance, no point
        assertEquals(paused, text("tvDuring"));
        assertEquals("0.1", text("tvDistance"));
        assertTrue(lastCall("addTrackPoint"), lastCall("addTrackPoint").contains("[116.2755,40.0019]"));
        device.tap("tvGoon", null);
        assertEquals("轨迹记录中...", text("tvTitle"));

        // The first fix after resuming starts again at 40.0100 without counting the 900 m from
        // 40.0019; the next 100 m brings the total to 0.2.
        device.gps(40.0100, YHY_LNG);
        device.waitMs(2100);
        device.gps(40.0109, YHY_LNG);
        device.waitMs(500); // the point is stored once its address is looked up
        assertEquals("0.2", text("tvDistance"));
        assertTrue(lastCall("addTrackPoint"), lastCall("addTrackPoint").contains("[116.2755,40.0109]"));

        device.tap("tvPause", null); // paused: 继续 or a long press to finish
        // Holding rlFinish for 3 seconds finishes the paused track.
        device.longPress("rlFinish", 3000);
        assertEquals("轨迹已记录", text("tvTitle"));
        assertEquals("北京市海淀区颐和园", text("tvStartAddress"));
        assertEquals("北京市海淀区颐和园", text("tvEndAddress"));
        assertTrue(text("tvEndTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        device.tap("ivClose", null);
        // Once the track is finished and closed, the panel with its export button is gone.
        assertNull(device.find("tvDaochu"));
        device.tap("tvMyTrack", null);
        assertTrue(device.top() instanceof TrackListActivity);
        assertTrue(device.show(), device.waitFor(3000, () -> text("tvType").equals("骑行")));
        assertEquals("里程：0.2km", text("tvDistance"));
        assertEquals("北京市海淀区颐和园", text("tvStartAddress"));
        assertEquals("北京市海淀区颐和园", text("tvEndAddress"));
        device.touch("tvType", "骑行"); // drawn from the stored points
        assertTrue(device.waitFor(3000, () -> lastCall("drawTrackLine").startsWith(
                "drawTrackLine('{\"positions\":[[116.2755,40.0019],[116.2755,40.0109]]")));
    }

    /**
     * type is the index of the ivBg picture touched; the assertion confirms that recording
     * started.
     */
    private void startTrack(int type) {
        device.tap("tvStartTrack", null);
        device.touch("ivBg", type);
        assertNotNull(device.show(), device.find("tvPause"));
    }
}

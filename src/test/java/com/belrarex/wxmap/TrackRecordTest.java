package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrarex.wxmap.activity.TrackListActivity;

import org.junit.Test;

/**
 * J10, J11 (H18): a track of the chosen type recorded from gps fixes counts time and distance,
 * pauses and resumes, and is saved when finished; a track under 0.1 m asks to be deleted.
 */
public class TrackRecordTest extends FavCase {
    @Test
    public void recordsChosenTypePausesResumesAndSaves() {
        openMap();
        device.tap("llTrack", null);

        // Nothing walked: closing asks to delete the track.
        startTrack(0);
        device.tap("ivClose", null);
        assertNotNull(device.show(), device.find("ivConfirm"));
        device.tap("ivConfirm", null);
        assertNull(device.find("tvPause"));
        assertEquals("clearTrackLine()", lastCall("clearTrackLine"));

        // The track types are pictures in track_type.json's order: 跑步, 步行, 骑行, …
        startTrack(2);
        device.gps(HOME_LAT, HOME_LNG);
        device.waitMs(2100);
        device.gps(39.9096, HOME_LNG); // 100 m north
        assertEquals("0.1", text("tvDistance"));
        assertTrue(text("tvDuring"), text("tvDuring").matches("00:00:(0[2-9]|[1-5]\\d)"));

        device.tap("tvPause", null);
        assertEquals("轨迹已暂停记录", text("tvTitle"));
        device.waitMs(200); // a tick already under way
        String paused = text("tvDuring");
        device.waitMs(1500);
        assertEquals(paused, text("tvDuring"));
        device.tap("tvGoon", null);
        assertEquals("轨迹记录中...", text("tvTitle"));

        device.waitMs(2100);
        device.gps(39.9105, HOME_LNG);
        assertEquals("0.2", text("tvDistance"));
        assertTrue(lastCall("addTrackPoint"), lastCall("addTrackPoint").contains("[116.3975,39.9105]"));

        device.tap("tvPause", null); // paused: 继续 or a long press to finish
        device.longPress("rlFinish", 3000);
        assertEquals("轨迹已记录", text("tvTitle"));
        assertTrue(text("tvStartAddress").length() > 0);
        assertTrue(text("tvEndTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        device.tap("ivClose", null);
        assertNull(device.find("tvDaochu"));
        device.tap("tvMyTrack", null);
        assertTrue(device.top() instanceof TrackListActivity);
        assertTrue(device.show(), device.waitFor(3000, () -> text("tvType").equals("骑行")));
        assertEquals("里程：0.2km", text("tvDistance"));
    }

    private void startTrack(int type) {
        device.tap("tvStartTrack", null);
        device.touch("ivBg", type);
        assertNotNull(device.show(), device.find("tvPause"));
    }

    private String text(String id) {
        TextView v = (TextView) device.find(id);
        return v == null ? "" : v.getText().toString();
    }
}

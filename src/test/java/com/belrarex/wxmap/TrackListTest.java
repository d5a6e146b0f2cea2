/*
 * Records a short walk, then exercises the track list. Each row shows the type, distance,
 * duration, start time and addresses. Export sends a KML file through the WeChat API, whose sent
 * request the test reads back with sharedKmlRing. Touching the row returns to the map and draws
 * the stored points, and delete empties the list.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrarex.wxmap.activity.TrackListActivity;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;

import java.util.List;

/**
 * J12, H18: the track list shows each track's type, length, time and addresses; export writes a
 * KML file and hands it to WeChat; a tap draws the track on the map; delete removes it.
 */
public class TrackListTest extends FavCase {
    @Test
    public void listsExportsDrawsAndDeletesTrack() throws Exception {
        openMap();
        // A 200 m walk (J10): 步行 is the second picture of the type picker.
        device.tap("llTrack", null);
        device.tap("tvStartTrack", null);
        device.touch("ivBg", 1);
        // The first fix is at home; the next two are each 0.0009 degrees of latitude further
        // north, about 100 m a step, which gives the 0.2 km shown later.
        device.gps(HOME_LAT, HOME_LNG);
        device.waitMs(2100);
        device.gps(39.9096, HOME_LNG);
        device.waitMs(2100);
        device.gps(39.9105, HOME_LNG);
        device.waitMs(500); // the point is stored once its address is looked up
        device.tap("ivClose", null);

        device.tap("tvMyTrack", null);
        assertTrue(device.top() instanceof TrackListActivity);
        assertTrue(device.show(), device.waitFor(3000, () -> text("tvType").equals("步行")));
        assertEquals("里程：0.2km", text("tvDistance"));
        // The duration must lie between 4 and 59 seconds, which covers the 2100 + 2100 + 500 =
        // 4700 ms of waits plus the test's own run time.
        assertTrue(text("tvDuring"), text("tvDuring").matches("耗时：00:00:(0[4-9]|[1-5]\\d)"));
        assertTrue(text("tvTime"), text("tvTime").matches("轨迹记录 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text("tvStartAddress").startsWith("北京市"));
        assertTrue(text("tvEndAddress").startsWith("北京市"));

        // Cleared first so the wait below sees only the export's request.
        StandInWXApi.clearSentRequests();
        device.tap("tvDaochu", null);
        // Android 11 and later grant no storage write permission, and none is needed for the app's
        // own folder: the export runs at once, with no permission asked.
        assertTrue(device.show(), device.waitFor(3000, () -> !StandInWXApi.sentRequests().isEmpty()));
        assertNull(shadowOf(device.top()).getLastRequestedPermission());
        // The ring holds lng,lat strings; its first two entries are the second and third fixes, so
        // the first fix, at home, is not among the stored points.
        List<String> ring = sharedKmlRing();
        assertEquals(List.of("116.3975,39.9096", "116.3975,39.9105"), ring.subList(0, 2));
        assertEquals(ring.get(0), ring.get(ring.size() - 1));
        assertTrue(ring.size() >= 4);

        // Touching the row's type label returns to MainActivity, which passes the stored points to
        // the map page.
        device.touch("tvType", "步行");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(device.waitFor(3000, () -> lastCall("drawTrackLine").startsWith(
                "drawTrackLine('{\"positions\":[[116.3975,39.9096],[116.3975,39.9105]]")));

        device.tap("tvMyTrack", null);
        assertTrue(device.waitFor(3000, () -> text("tvType").equals("步行")));
        device.tap("tvDel", null);
        // Deleting the only track leaves no row, so tvType disappears.
        assertTrue(device.show(), device.waitFor(3000, () -> device.find("tvType") == null));
    }
}

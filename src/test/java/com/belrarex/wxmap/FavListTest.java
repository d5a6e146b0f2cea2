/*
 * Saves two places, opens the list from the first one's sheet and checks that the list shows both
 * in save order. Deleting the first row must toast success and leave only 景山. A tap on that name
 * must return to the map, remove the deleted marker, fly to 景山 at zoom 17 and redraw the remaining
 * markers.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belrarex.wxmap.activity.PointListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J9: the list of favourites (from a saved marker's sheet); delete from the list; a tap flies the map to the place. */
public class FavListTest extends FavCase {
    @Test
    public void listsDeletesAndFliesToPlace() {
        openMap();
        String gugong = save("116.3972", "39.9163", "故宫");
        save("116.3967", "39.9253", "景山");
        // Both names in this order confirm that the two saves reached the database.
        assertTrue(storedMarkers(".*故宫.*景山.*").matches(".*故宫.*景山.*"));

        device.page("clickPoint", "{\"pid\":\"" + gugong + "\"}");
        assertTrue(device.waitFor(5000, () -> device.find("tvManager") != null));
        device.tap("tvManager", null);
        assertTrue(device.top() instanceof PointListActivity);
        assertTrue(device.waitFor(3000, () -> names().equals(List.of("故宫", "景山"))));

        // Deletes the first row, which is 故宫 by the order checked above.
        device.touch("tvDel", 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.waitFor(3000, () -> names().equals(List.of("景山"))));

        device.touch("tvName", "景山");
        assertTrue(device.top() instanceof MainActivity);
        // The map drops 故宫's marker by the id that save returned.
        assertEquals("removePoiMarker('{\"id\":\"" + gugong + "\"}')", lastCall("removePoiMarker"));
        assertEquals("showLocation('{\"lng\":\"116.3967\",\"lat\":\"39.9253\",\"zoom\":17,\"d2d\":false,\"type\":\"gcj02\"}')", lastCall("showLocation"));
        assertTrue(lastCall("addPoiMarkers"), lastCall("addPoiMarkers").contains("\"title\":\"景山\""));
    }

    /** Long-press, 收藏, name, save: the saved place's id. */
    private String save(String lng, String lat, String name) {
        // Counting the open sheets first lets the wait below notice the new one, because earlier
        // sheets stay showing.
        int sheets = sheets();
        longPressMap(lng, lat);
        assertTrue(device.show(), device.waitFor(5000, () -> sheets() > sheets));
        device.tap("llAddLike", null);
        device.type("etContent", name);
        device.tap("tvSave", null);
        // Reads the id from the marker call made right after the save, without waiting for the
        // database.
        Matcher id = Pattern.compile("\"id\":\"(poi\\d+)\"").matcher(lastCall("addPoiMarkers"));
        assertTrue(lastCall("addPoiMarkers"), id.find());
        return id.group(1);
    }

    /** The point sheets open (each long press opens one; they stay open under the form). */
    private int sheets() {
        // Only showing dialogs that contain llAddLike are counted, so other dialogs are ignored.
        return (int) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.llAddLike) != null).count();
    }

    /**
     * Reads tvName from each child the list has laid out, in display order; rows not laid out are
     * not included.
     */
    private List<String> names() {
        ViewGroup list = device.top().findViewById(R.id.rvList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}

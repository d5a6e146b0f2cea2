/*
 * Saves a long-pressed place as a 酒店 named 我的酒店 and takes its poi id from the marker call. The
 * page's clickPoint report then opens the place's sheet, and its details are checked. Editing in
 * SaveLikeActivity to 故宫 and 景点 must update the markers both at once and in the database. Deleting
 * from the sheet must remove the marker by id and leave no stored favourites.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrarex.wxmap.activity.SaveLikeActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J6, J8: a saved marker opens its sheet; editing changes its name and type; deleting removes it. */
public class FavEditTest extends FavCase {
    @Test
    public void markerSheetEditsNameAndTypeThenDeletes() {
        openMap();
        // A place saved as 酒店 (J5).
        longPressMap("116.3972", "39.9163");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("llAddLike") != null));
        device.tap("llAddLike", null);
        device.tap("rlType", null);
        device.touch("tvName", "酒店");
        device.type("etContent", "我的酒店");
        device.tap("tvSave", null);
        // storedMarkers waits for the save to reach the database; the id is "poi" plus digits from
        // the first marker's id, e.g. poi12.
        Matcher id = Pattern.compile("\"id\":\"(poi\\d+)\"").matcher(storedMarkers(".*我的酒店.*"));
        assertTrue(lastCall("addPoiMarkers"), id.find());
        // The page reports a marker under pid, while removePoiMarker later takes the same value
        // under id.
        String marker = "{\"pid\":\"" + id.group(1) + "\"}";

        device.page("clickPoint", marker);
        // The altitude may be any number of metres, so only its form is checked.
        assertTrue(device.show(), device.waitFor(5000, () -> text("tvLookUp").matches("海拔：\\d+m")));
        assertEquals("我的酒店", text("tvName"));
        assertEquals("北京市东城区故宫博物院", text("tvAddress"));
        // The distance is measured from the home fix that openMap sent.
        assertEquals("距你：0.85km", text("tvDistance"));
        assertEquals("经纬度: 116.3972,39.9163", text("tvJwd"));

        device.tap("tvEdit", null);
        assertTrue(device.top() instanceof SaveLikeActivity);
        assertTrue(device.waitFor(3000, () -> text("etContent").equals("我的酒店")));
        // (The sheet stays open under the form; this is the form's own type.)
        assertEquals("酒店", ((TextView) device.top().findViewById(R.id.tvType)).getText().toString());
        device.type("etContent", "故宫");
        device.tap("rlType", null);
        device.touch("tvName", "景点");
        device.tap("tvSave", null);
        assertTrue(device.top() instanceof MainActivity);
        // The page's markers change right after the save; storedMarkers below confirms that the
        // database agrees.
        assertTrue(lastCall("addPoiMarkers"), lastCall("addPoiMarkers").contains("\"title\":\"故宫\",\"icon\":\"006\""));
        // Matches the whole call, with 故宫 as the first marker's title and 006 as its icon.
        String edited = "addPoiMarkers\\('\\[\\{\"title\":\"故宫\",\"icon\":\"006\".*\\}\\]'\\)";
        assertTrue(lastCall("addPoiMarkers"), storedMarkers(edited).matches(edited));

        device.page("clickPoint", marker);
        assertTrue(device.show(), device.waitFor(3000, () -> text("tvName").equals("故宫")));
        device.tap("tvDel", null);
        assertTrue(device.waitFor(3000, () -> !text("tvName").equals("故宫")));
        // The marker JSON with pid renamed to id is exactly the argument the app passes to
        // removePoiMarker.
        assertEquals("removePoiMarker('" + marker.replace("pid", "id") + "')", lastCall("removePoiMarker"));
        assertEquals("addPoiMarkers('[]')", storedMarkers("addPoiMarkers\\('\\[\\]'\\)"));
    }
}

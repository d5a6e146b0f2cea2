/*
 * Saves a long-pressed place through the point sheet and the save screen, and checks the sheet's
 * address, coordinates, distance and elevation first. The name check runs before any type is
 * picked: saving with an empty name must toast and stay on SaveLikeActivity. Only with a type and
 * a name does the user get back to MainActivity. The marker script must then carry the typed name,
 * the type's icon and the long-pressed coordinates.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SaveLikeActivity;

import org.junit.Test;

/**
 * J4, J5, J7: a long press on the map opens the point sheet with the address, coordinates,
 * distance from me and elevation; from it, saving a place with a name and a type stores it and
 * shows its marker; an empty name is refused.
 */
public class FavSaveTest extends FavCase {
    @Test
    public void savesNamedTypedPlaceAndMarksItEmptyNameRefused() {
        openMap();
        longPressMap("116.3972", "39.9163"); // 故宫, 0.85 km north of home
        // The wait holds until the sheet is shown and the elevation also reads as a whole number
        // of metres, for example 海拔：43m.
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvJwd") != null
                && text("tvLookUp").matches("海拔：\\d+m")));
        assertEquals("北京市东城区故宫博物院", text("tvAddress"));
        assertEquals("经纬度: 116.3972,39.9163", text("tvJwd"));
        assertEquals("距你：0.85km", text("tvDistance"));
        device.tap("llAddLike", null);
        assertTrue(device.top() instanceof SaveLikeActivity);

        device.type("etContent", "");
        device.tap("tvSave", null);
        String shown = device.show();
        // The toast must be the last thing show lists, so an earlier toast cannot satisfy this
        // check.
        assertTrue(shown, shown.endsWith("toast \"名称不能为空\"\n"));
        assertTrue(device.top() instanceof SaveLikeActivity);

        device.tap("rlType", null);
        device.touch("tvName", "酒店");
        device.type("etContent", "我的酒店");
        device.tap("tvSave", null);
        assertTrue(device.show(), device.top() instanceof MainActivity);
        assertTrue(lastCall("addPoiMarkers"), lastCall("addPoiMarkers").matches(
                ".*\"title\":\"我的酒店\",\"icon\":\"005\",\"lng\":\"116.3972\",\"lat\":\"39.9163\",\"address\":\"北京市东城区故宫博物院\".*"));

        // Stored: the favourites button shows the saved places from the database.
        String stored = "addPoiMarkers\\('\\[\\{\"title\":\"我的酒店\",\"icon\":\"005\".*\\}\\]'\\)";
        assertTrue(lastCall("addPoiMarkers"), storedMarkers(stored).matches(stored));
    }
}

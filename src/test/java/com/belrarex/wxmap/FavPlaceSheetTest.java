package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** J4: a long press on the map opens the point sheet with the address, coordinates, distance from me and elevation. */
public class FavPlaceSheetTest extends FavCase {
    @Test
    public void longPressShowsAddressCoordinatesDistanceAndElevation() {
        openMap();
        longPressMap("116.3972", "39.9163"); // 故宫, 0.85 km north of home
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvJwd") != null
                && text("tvLookUp").matches("海拔：\\d+m")));
        assertEquals("北京市东城区故宫博物院", text("tvAddress"));
        assertEquals("经纬度: 116.3972,39.9163", text("tvJwd"));
        assertEquals("距你：0.85km", text("tvDistance"));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}

/*
 * Checks route planning from a place sheet. toRouteScreen lands on the route screen with my
 * position as the start, and the driving, bike and walk tabs each re-plan and relabel the first
 * card. The swap button exchanges the ends and redraws them, and touching a card keeps only that
 * card's polyline on the map.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.PolylineOptions;

import org.junit.Test;

import java.util.List;

/** J1: from a place sheet, route planning shows the routes; bike and walk re-plan; swap; a card selects its route. */
public class RoutePlanTest extends MainCase {
    /**
     * Reads the polylines on the AMap MapView at call time, so each call sees the latest drawing.
     */
    private List<PolylineOptions> lines() {
        return ((MapView) device.find("mapView")).getMap().getPolylines();
    }

    @Test
    public void placeSheetPlansRoutesByModeSwapsAndSelectsACard() {
        toRouteScreen();

        // Driving: three routes of 0.85 km or more, the straight one first, all drawn.
        String place = text("tvEnd");
        assertEquals("我的位置", text("tvStart"));
        assertEquals(3, lines().size());
        assertEquals("驾车直线", text("tvName"));
        assertEquals("0.85公里", text("tvDistance"));
        assertEquals("1分钟", text("tvDuring"));

        device.tap("llBike", null);
        assertEquals("骑行直线", text("tvName"));
        // The distance stays 0.85 km in every mode; only the duration changes, 1, 3 and 11
        // minutes.
        assertEquals("3分钟", text("tvDuring"));
        device.tap("llWalk", null);
        assertEquals("步行直线", text("tvName"));
        assertEquals("11分钟", text("tvDuring"));

        // Swap: the route now runs from the place to my position.
        device.tap("ivChange", null);
        assertEquals(place, text("tvStart"));
        assertEquals("我的位置", text("tvEnd"));
        // The first point of the first line is now the place's latitude and the second is my
        // position's, the reverse of before the swap.
        assertEquals(39.9163, lines().get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(39.9087, lines().get(0).getPoints().get(1).latitude, 1e-9);

        // A card draws only its route.
        device.touch("tvName", "步行绕行1");
        assertEquals(1, lines().size());
        // A detour card draws three points, one more than a straight route's two.
        assertEquals(3, lines().get(0).getPoints().size());
    }
}

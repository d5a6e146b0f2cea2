/*
 * Covers editing route ends through address search. choose taps a label, expects the search
 * screen, submits a keyword, touches a result and expects the route screen again. ends reads the
 * first and last point of the first polyline, which shows which way the plan runs. The test fixes
 * a position, picks an end, swaps, and replaces each end in turn. It then asks for a walk between
 * two far cities, which fails, clears the map and leaves Start Navi with no route.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.belrarex.wxmap.activity.DaoHangMapActivity;
import com.belrarex.wxmap.activity.SearchAddressActivity;

import org.junit.Test;

import java.util.List;

/**
 * J2: the start and end labels open the address search; a keyword lists places; a choice re-plans;
 * a route that cannot be planned is cleared and told.
 */
public class RouteSearchTest extends MainCase {
    /** The first and last point of the first route drawn. */
    private LatLng[] ends() {
        // Throws if no polyline is drawn, so callers use it only after a plan has succeeded.
        List<LatLng> points = ((MapView) device.find("mapView")).getMap().getPolylines().get(0).getPoints();
        return new LatLng[]{points.get(0), points.get(points.size() - 1)};
    }

    /**
     * label is the id tvStart or tvEnd; place must match a result's tvName text exactly for touch
     * to find it.
     */
    private void choose(String label, String keyword, String place) {
        device.tap(label, null);
        assertTrue(device.show(), device.top() instanceof SearchAddressActivity);
        device.type("etAddress", keyword);
        device.enter("etAddress");
        device.touch("tvName", place);
        assertTrue(device.show(), device.top() instanceof DaoHangMapActivity);
    }

    @Test
    public void labelsSearchPlacesAndReplanFromOrTo() {
        toHome();
        // A fix comes first, so the end chosen below is planned from my position at once.
        device.gps(39.9087, 116.3975); // 天安门广场
        device.tap("llDh", null);
        assertTrue(device.show(), device.top() instanceof DaoHangMapActivity);

        // An empty keyword lists nothing; leaving changes nothing.
        device.tap("tvEnd", null);
        // Submits with nothing typed.
        device.enter("etAddress");
        assertNull(device.find("tvName"));
        device.back();
        assertEquals("请输入终点", text("tvEnd"));

        choose("tvEnd", "故宫", "故宫博物院");
        assertEquals("故宫博物院", text("tvEnd"));
        assertTrue(device.show(), device.find("tvDuring") != null);
        assertEquals(39.9087, ends()[0].latitude, 1e-9);
        assertEquals(39.9163, ends()[1].latitude, 1e-9);

        // After a swap each label still edits the end it shows.
        device.tap("ivChange", null);
        // After the swap tvEnd shows my position, so replacing it keeps 故宫博物院 as the start and
        // makes 外滩, at 31.2397, the end.
        choose("tvEnd", "外滩", "外滩");
        assertEquals("故宫博物院", text("tvStart"));
        assertEquals("外滩", text("tvEnd"));
        assertEquals(39.9163, ends()[0].latitude, 1e-9);
        assertEquals(31.2397, ends()[1].latitude, 1e-9);

        // Replacing the start leaves the end at 外滩 and moves the first point to 23.1064.
        choose("tvStart", "广州", "广州塔");
        assertEquals("广州塔", text("tvStart"));
        assertEquals(23.1064, ends()[0].latitude, 1e-9);
        assertEquals(31.2397, ends()[1].latitude, 1e-9);

        // Too far to walk: the old routes go, the failure is told, and Start Navi does not wait on it.
        device.tap("llWalk", null);
        assertTrue(device.show().contains("toast \"路线规划失败，请重新规划路线\""));
        assertEquals(0, ((MapView) device.find("mapView")).getMap().getPolylines().size());
        assertNull(device.find("tvDuring"));
        device.tap("tvStartNavi", null);
        assertTrue(device.show().contains("toast \"路径数据异常，请重新规划路线\""));
    }
}

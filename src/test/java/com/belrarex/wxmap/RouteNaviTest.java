/*
 * On the route screen, picks the second detour and starts navigation; the AMapNavi instance is
 * then navigating that route at index 2. Cancel stops it and returns to a single drawn route.
 * Starting again keeps the selection, and the back key also stops and returns.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.belrarex.wxmap.activity.DaoHangMapActivity;
import com.belrarex.wxmap.activity.StartNaviActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J3: start navigation runs the selected route in the navigation view; cancel or back returns. */
public class RouteNaviTest extends MainCase {
    @Test
    public void navigationRunsTheSelectedRouteAndCancelOrBackReturns() {
        toRouteScreen();
        // The same AMapNavi instance the app uses, read here to check the navigation state.
        AMapNavi navi = AMapNavi.getInstance(RuntimeEnvironment.getApplication());

        // A touch on the route's name selects it; it ends up at index 2 in the path group.
        device.touch("tvName", "驾车绕行2");
        device.tap("tvStartNavi", null);
        assertTrue(device.show(), device.top() instanceof StartNaviActivity);
        assertTrue(navi.isNavigating());
        assertEquals(2, navi.getNaviPathGroup().getSelectedIndex());
        // The navigation view names the selected route.
        assertTrue(device.show(), text("text1").startsWith("导航中：驾车绕行2"));

        device.tap("closeButton", null);
        assertTrue(device.show(), device.top() instanceof DaoHangMapActivity);
        assertFalse(navi.isNavigating());
        // Back on the route screen the chosen route alone is drawn again.
        assertEquals(1, ((MapView) device.find("mapView")).getMap().getPolylines().size());

        // Again, and leave with the back key.
        device.tap("tvStartNavi", null);
        assertTrue(device.show(), device.top() instanceof StartNaviActivity);
        // The selection outlasts the cancel, so the second start runs the same route.
        assertEquals(2, navi.getNaviPathGroup().getSelectedIndex());
        device.back();
        assertTrue(device.show(), device.top() instanceof DaoHangMapActivity);
        // Leaving with the back key also stops navigation.
        assertFalse(navi.isNavigating());
    }
}

/*
 * With a fix at 天安门广场, it asks for the fishing spots nearby and gets one marker. It reports a tap
 * on that marker as the page would, which opens the spot's sheet with its name and distance. It
 * then rotates, closes the rebuilt screen's popup and checks that the sheet kept its spot.
 * Navigate opens the route screen from my location to the spot, with no crash recorded.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belrarex.wxmap.activity.DaoHangMapActivity;

import org.junit.Test;

/** H17, J24: the fishing spots near me on the map page; one opens its sheet with the distance (kept on a rotation), and navigate plans the route. */
public class MapFishingTest extends MainCase {
    @Test
    public void spotsNearMeOpenTheSheetAndRoutePlanning() {
        java.util.List<Throwable> crashes = device.recordCrashes();
        toHome();
        device.gps(39.9087, 116.3975); // 天安门广场
        assertTrue(device.waitFor(5000, () -> !Constants.INSTANCE.getMapKey().isEmpty())); // the map token Main fetched
        WebView page = (WebView) device.find("mapWebView");

        // Within 30 km of 天安门: only the 永定河 spot.
        device.tap("llDiaodian", null);
        assertTrue(device.waitFor(5000, () -> shadowOf(page).getLastEvaluatedJavascript().startsWith("addDiaodianMarkers(")));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The coordinates come as six-decimal strings and the id between them varies, so only the
        // start and end of the call are matched.
        assertTrue(js, js.startsWith("addDiaodianMarkers('[{\"lng\":\"116.214000\",\"lat\":\"39.849000\",\"id\":\"") && js.endsWith("\"}]')"));

        // A tap on the marker: the page's script does not run here, so the test reports the tap
        // through the app's JavascriptInterface, as the page does, with the marker it was given.
        device.page("clickDiaodian", js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        assertTrue(device.waitFor(3000, () -> device.find("daohang_btn") != null));
        assertEquals("永定河(卢沟桥段)", text("tvName"));
        // The distance is in km to two decimals, with a 距你 prefix.
        assertEquals("距你17.01km", text("tvDistance"));
        // The device turned: the sheet is rebuilt with its spot (the rebuilt main screen's popup closed first).
        device.rotate();
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("bannerView") != null));
        device.tap("ivClose", null);
        assertEquals("永定河(卢沟桥段)", text("tvName"));

        // Navigate opens the route screen, with the spot as its end and my location as its start.
        device.tap("daohang_btn", null);
        assertTrue(device.top() instanceof DaoHangMapActivity);
        assertEquals("永定河(卢沟桥段)", text("tvEnd"));
        assertEquals("我的位置", text("tvStart"));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

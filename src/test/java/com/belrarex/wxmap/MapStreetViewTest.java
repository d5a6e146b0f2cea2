/*
 * With a fix at 天安门广场, the street-view tap asks the page for its centre, and the test answers as
 * the page would with a BD09 centre. The nearest street view's thumbnail loads through Glide, and
 * tapping it opens the web screen with that view's id. A centre in 苏州 gets the no-street-view
 * state, and a tap there only raises a toast. No crash is recorded.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belrarex.wxmap.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** H14: street view at the map centre: converted, the nearest one's thumbnail, a tap opens it; none: the no-street-view state. */
public class MapStreetViewTest extends MainCase {
    @Test
    public void showsTheNearestStreetViewOrNone() {
        java.util.List<Throwable> crashes = device.recordCrashes();
        toHome();
        device.gps(39.9087, 116.3975); // 天安门广场
        assertTrue(device.waitFor(5000, () -> !Constants.INSTANCE.getMapKey().isEmpty())); // the map token Main fetched
        WebView page = (WebView) device.find("mapWebView");
        // The page's script does not run here: the test answers as the page does, through the
        // app's JavascriptInterface, with the map centre (my location) in BD09.
        device.tap("llJiejing", null);
        // The request names mapCenter as the callback that the page's answer must come back on.
        assertEquals("queryMapCenter('\"mapCenter\"')", shadowOf(page).getLastEvaluatedJavascript());
        device.page("mapCenter", "{\"BD09Center\":[\"116.403873\",\"39.915043\"],\"zoom\":\"17\"}");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("ivStreetThumb") != null));
        // The nearest street view is 天安门广场's (its id in the stand-in's data); Glide loads its picture.
        String sid = "091455053856865950";
        // The Glide request is read from the tag Glide stores on the view; its text must contain
        // the thumbnail address with this sid.
        Object thumb = device.find("ivStreetThumb").getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(thumb), String.valueOf(thumb).contains("mapsv0.bdimg.com/?qt=pdata&sid=" + sid + "&"));
        device.tap("llStreet", null);
        assertTrue(device.top() instanceof WebViewActivity);
        assertEquals("街景", text("titles"));
        // The street view is opened by the same id, passed as pid.
        assertTrue(shadowOf((WebView) device.find("webView")).getLastLoadedUrl().contains("pid=" + sid + "&"));
        device.back();
        assertTrue(device.show(), device.top() instanceof MainActivity);

        // The map moved to 苏州's centre: no street view within reach.
        device.tap("llJiejing", null);
        // The first tap leaves street-view mode and the second asks the page for its centre again.
        device.tap("llJiejing", null);
        device.page("mapCenter", "{\"BD09Center\":[\"120.591715\",\"31.305155\"],\"zoom\":\"17\"}");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("ivStreetDefault") != null));
        assertNull(device.find("ivStreetThumb"));
        assertEquals("暂无街景", text("tvStreetNoName"));
        device.tap("llStreet", null);
        assertTrue(device.top() instanceof MainActivity);
        // With no street view, the tap stays on the main screen and only raises a toast.
        assertEquals("当前位置暂无街景", ShadowToast.getTextOfLatestToast());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

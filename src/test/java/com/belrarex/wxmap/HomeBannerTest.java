/*
 * Turns ads on before reaching home and waits for the banner container to gain a child view. It
 * then checks that two taps on the grid control send showGraticule with true and then with false
 * to the map page, read as the last script the WebView evaluated.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

/** H25, H26: with ads on the home shows a banner ad; the grid toggle draws and clears the lat/long lines. */
public class HomeBannerTest extends MainCase {
    @Test
    public void bannerShowsAndTheGridToggles() {
        device.backend.setAdsOpen(true);
        toHome();
        ViewGroup container = (ViewGroup) device.find("banner_container");
        assertTrue(device.show(), device.waitFor(5000, () -> container.getChildCount() > 0));

        WebView page = (WebView) device.find("mapWebView");
        device.tap("llJwx", null);
        assertEquals("showGraticule('true')", shadowOf(page).getLastEvaluatedJavascript());
        device.tap("llJwx", null);
        assertEquals("showGraticule('false')", shadowOf(page).getLastEvaluatedJavascript());
    }
}

/*
 * Reaches the readings without ever setting a location fix, then checks that the error view
 * appears and no page was loaded.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J20: without a location fix, the feng-shui tab shows its error view and loads no page. */
public class ReadingNoFixTest extends MainCase {
    @Test
    public void noFixShowsTheErrorView() {
        // No gps call is made here, so the readings screen has no fix.
        toHome();
        device.tap("llLuopan", null);
        device.tap("llJieDu", null);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvEmpty") != null));
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl() == null);
    }
}

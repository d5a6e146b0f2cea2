/*
 * Walks through the home search. Tapping llSearch opens a list that starts with the VR spots, and
 * a submitted keyword lists places. Choosing a place returns to MainActivity, where the map page
 * is called with showLocation and the place's coordinates. Choosing a VR spot instead shows a
 * confirm view titled with the spot, and confirming opens the panorama screen with the spot's page
 * loaded.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belrarex.wxmap.activity.HomeSearchActivity;
import com.belrarex.wxmap.activity.VrMapDetailActivity;

import org.junit.Test;

/** J13, H21: home search lists the VR spots and places; a place moves the home map; a VR spot opens its panorama. */
public class SearchHomeTest extends MainCase {
    @Test
    public void homeSearchMovesTheMapOrOpensAVrSpot() {
        toHome();
        // The WebView is kept before leaving, so the JavaScript last evaluated on this same view
        // can be read after returning.
        WebView page = (WebView) device.find("mapWebView");

        device.tap("llSearch", null);
        assertTrue(device.show(), device.top() instanceof HomeSearchActivity);
        assertEquals("天安门广场", text("tvName")); // the first VR spot
        device.type("etWords", "外滩");
        device.enter("etWords");
        device.touch("tvName", "外滩");
        assertTrue(device.show(), device.top() instanceof MainActivity);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(),
                shadowOf(page).getLastEvaluatedJavascript().matches("showLocation\\('.*\"lng\":\"121\\.4905\",\"lat\":\"31\\.2397\".*'\\)"));

        device.tap("llSearch", null);
        device.touch("tvName", "故宫博物院");
        assertEquals("故宫博物院", text("tvTitle"));
        device.tap("tvConfirm", null);
        assertTrue(device.show(), device.top() instanceof VrMapDetailActivity);
        assertEquals("故宫博物院", text("tvTitle"));
        // The panorama screen loads the spot's page into its own WebView, read back through
        // Robolectric's shadow.
        assertEquals("https://api.example/static/page/vr_2.html", shadowOf((WebView) device.find("webView")).getLastLoadedUrl());
    }
}

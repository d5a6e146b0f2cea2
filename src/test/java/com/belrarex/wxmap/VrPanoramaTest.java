/*
 * Opens the VR list from home, waits until its adapter holds ten spots, and checks that the third
 * spot is 颐和园. It taps that name, then checks the detail screen: its title, the spot's detail URL
 * loaded in the WebView with JavaScript on, and the script it ran. Back must then bring the list
 * screen to the top.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.BzAdapter;
import com.belrarex.wxmap.activity.VrMapActivity;
import com.belrarex.wxmap.activity.VrMapDetailActivity;
import com.belrarex.wxmap.bean.MapVrListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** J15: the panorama page shows the spot's name, loads its page, hides the page's own buttons, and back returns. */
public class VrPanoramaTest extends MainCase {
    @Test
    public void showsTheSpotHidesThePageButtonsAndGoesBack() {
        toHome();
        device.tap("llVr", null);
        RecyclerView list = (RecyclerView) device.find("rvList");
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));
        // Index 2 must be 颐和园, because the touch below finds the row by that name and this spot's
        // detail_url is the address the page must load.
        MapVrListBean spot = ((BzAdapter) list.getAdapter()).getItems().get(2);
        assertEquals("颐和园", spot.getName());

        device.touch("tvName", "颐和园");
        // device.show() is only the failure message, used when the top screen is not the detail
        // screen.
        assertTrue(device.show(), device.top() instanceof VrMapDetailActivity);
        assertEquals("颐和园", ((TextView) device.find("tvTitle")).getText().toString());
        WebView web = (WebView) device.find("webView");
        ShadowWebView page = shadowOf(web);
        assertEquals(spot.getDetail_url(), page.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The page has loaded: the screen runs a script that keeps its VR button and ad blocks hidden.
        String js = page.getLastEvaluatedJavascript();
        // The whole script is the failure message, so a mismatch prints what was actually run.
        assertTrue(js, js.contains("getElementById('vr_btn')") && js.contains("querySelectorAll('div[class^=\"Ads_\"]')")
                && js.contains("display:none !important") && js.contains("setInterval(forceHide, 200)"));

        device.tap("ivBack", null);
        assertTrue(device.top() instanceof VrMapActivity);
    }
}

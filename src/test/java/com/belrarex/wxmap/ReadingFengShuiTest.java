/*
 * Opens the readings with a fix and checks the feng-shui page URL: Constants' base, my address as
 * address, and the stored APP_USER_ID as user_id. Once the page reports it has finished loading,
 * the WebView is visible.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

/** H20, J20: the readings screen opens from the home compass on the feng-shui tab with the page for my location's address. */
public class ReadingFengShuiTest extends MainCase {
    @Test
    public void fengShuiPageLoadsForMyAddress() {
        openReadings();

        WebView page = device.top().findViewById(R.id.webView);
        assertTrue(device.waitFor(5000, () -> shadowOf(page).getLastLoadedUrl() != null));
        Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
        // The address is the first query parameter, straight after the base URL.
        assertTrue(url.toString(), url.toString().startsWith(Constants.INSTANCE.getFengshuiUrl() + "?address="));
        assertTrue(url.getQueryParameter("address"), url.getQueryParameter("address").startsWith("中国北京市东城区"));
        assertEquals(com.gcwl.common.utlis.UserMKHelper.INSTANCE.decodeString("APP_USER_ID"), url.getQueryParameter("user_id"));
        // With a fix, the error view stays hidden.
        assertEquals(View.GONE, device.top().findViewById(R.id.tvEmpty).getVisibility());
        // The page finishes loading (the WebView shows nothing under Robolectric): the reading shows.
        shadowOf(page).getWebViewClient().onPageFinished(page, url.toString());
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}

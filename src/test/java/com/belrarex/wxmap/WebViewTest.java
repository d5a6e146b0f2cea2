/*
 * Starts WebViewActivity in Robolectric with intent extras and reads the WebView's shadow to see
 * what it loaded. The first test checks that the title and url extras reach the toolbar and
 * loadUrl. It then checks that back steps through history while the page can go back, and finishes
 * the activity once it can't. The second test sends HTML with IS_FROM_QIANYUE and checks that it
 * arrives base64 encoded and decodes back unchanged.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.belrarex.wxmap.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/** J37: a web page screen shows its title and address; back goes back through its pages, then closes. */
public class WebViewTest extends AppCase {
    @Test
    public void showsPageAndStepsBack() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "关于我们").putExtra("url", "https://api.example/static/page/about.html");
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = c.get();
        assertEquals("关于我们", activity.mBinding.toolbar.getTitle());
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://api.example/static/page/about.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).pushEntryToHistory("https://api.example/static/page/about.html");
        shadowOf(web).pushEntryToHistory("https://api.example/static/page/team.html");
        // With two history entries, the first press must go back one page (counted once by the
        // shadow) and leave the activity running.
        activity.mBinding.toolbar.ibBack.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.mBinding.toolbar.ibBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The signing page's HTML reaches the web view whole, "#" and "%" included. */
    @Test
    public void signingPageLoadsItsHtmlWhole() {
        String html = "<p>首月 50% 优惠 #1</p>";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", html).putExtra("IS_FROM_QIANYUE", true);
        WebView web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.webView);
        // getLastLoadData records the arguments of the last loadData call, so this also requires
        // the HTML to go through loadData rather than loadUrl.
        ShadowWebView.LoadData data = shadowOf(web).getLastLoadData();
        // Data not in base64 is read as a URL, where "#" ends it and "%" starts an escape.
        assertEquals("base64", data.encoding);
        // Decoding as UTF-8 must give back the exact string, "50%" and "#1" included; neither '#'
        // nor '%' can occur in base64 text.
        assertEquals(html, new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8));
    }
}

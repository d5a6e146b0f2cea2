/*
 * Opens each of the two links in the consent text. It checks the web screen's title and the URL it
 * loaded against Constants, and that back returns to the splash screen with its consent still
 * showing.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.activity.WebViewActivity;

import org.junit.Test;

/** S2: the agreement and the policy open from the consent text; back returns to it. */
public class PolicyLinksTest extends AppCase {
    @Test
    public void linksOpenTheirPages() {
        device.launch();
        // The tap lands on the part of tvPrivacy's text that reads 用户协议.
        device.tap("tvPrivacy", "用户协议");
        assertTrue(device.top() instanceof WebViewActivity);
        assertEquals("用户协议", ((WebViewActivity) device.top()).mBinding.toolbar.getTitle());
        WebView web = device.top().findViewById(R.id.webView);
        assertEquals(Constants.INSTANCE.getUserAgreementUrl(), shadowOf(web).getLastLoadedUrl());
        // The loaded URL must also end with the agreement page's path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api.example/static/page/user_agreement.html"));

        device.back();
        assertTrue(device.top() instanceof SplashActivity);
        device.tap("tvPrivacy", "隐私政策");
        assertEquals("隐私政策", ((WebViewActivity) device.top()).mBinding.toolbar.getTitle());
        assertEquals(Constants.INSTANCE.getPrivacyUrl(), shadowOf((WebView) device.top().findViewById(R.id.webView)).getLastLoadedUrl());
        device.back();
        assertTrue(device.top() instanceof SplashActivity);
        // The consent controls are still shown after both round trips.
        assertTrue(device.find("rlConfirm") != null);
    }
}

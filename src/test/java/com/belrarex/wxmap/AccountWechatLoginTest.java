/*
 * Walks a guest through the WeChat login sheet on the account screen. The agreement link opens the
 * agreement URL in WebViewActivity. Declining the agreement dialog keeps the sheet and sends
 * nothing, while agreeing logs the guest in. The new user's id is taken from the backend's
 * recorded wechat_login params and must match the screen labels, the stored id and the token. The
 * test then gives that user a plan and checks that the auto-renew page loads its contract.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belrarex.wxmap.activity.UserInfoActivity;
import com.belrarex.wxmap.activity.WebViewActivity;
import com.gcwl.common.utlis.UserMKHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** J26: a guest logs in with WeChat from the account screen, and later calls go out under its id (J31); declining the agreement keeps the login sheet. */
public class AccountWechatLoginTest extends AccountCase {
    @Test
    public void guestLogsInWithWechat() {
        // The device login fails, so the device starts as a guest.
        device.backend.setForceCode("api/auth/device", 500);
        toAccountScreen();
        assertEquals("请登录", text("tvNick"));
        assertEquals("ID ", text("tvUserId"));
        assertEquals("未绑定", text("wxbd"));
        assertNull(device.find("tvLogout"));

        device.tap("llWxbd", null);
        assertNotNull(device.show(), device.find("llWxLogin"));
        device.tap("xieyi", null);
        assertTrue(device.top() instanceof WebViewActivity);
        assertEquals(Constants.INSTANCE.getUserAgreementUrl(), shadowOf((WebView) device.find("webView")).getLastLoadedUrl());
        device.tap("ibBack", null); // the page's own back arrow (Device.back would close the sheet below it)
        assertTrue(device.top() instanceof UserInfoActivity);

        device.tap("llWxLogin", null);
        assertTrue(device.show(), text("presentationContent").contains("《用户协议》及《隐私政策》"));
        // tvEnd declines the agreement: the dialog closes, but the login sheet underneath stays.
        device.tap("tvEnd", null);
        assertNull(device.find("presentationContent"));
        assertNotNull(device.show(), device.find("llWxLogin"));
        assertTrue(StandInWXApi.sentRequests().isEmpty());

        device.tap("llWxLogin", null);
        device.tap("tvStart", null);
        // The nickname leaving its guest placeholder marks the end of the login round trip.
        assertTrue(device.show(), device.waitFor(5000, () -> !"请登录".equals(text("tvNick"))));
        List<Map<String, Object>> logins = device.backend.records("wechat_login");
        assertEquals(1, logins.size());
        assertEquals("snsapi_userinfo", ((SendAuth.Req) StandInWXApi.sentRequests().get(0)).scope);
        // The id is read from what the app sent to the backend rather than assumed, so the labels
        // below are checked against the account actually created.
        Object uid = ((Map<?, ?>) logins.get(0).get("params")).get("user_id");
        assertEquals("ID " + uid, text("tvUserId"));
        assertEquals("用户" + uid, text("tvNick"));
        assertEquals("已绑定", text("wxbd"));
        assertNull(device.find("llWxLogin"));
        assertTrue(!UserMKHelper.INSTANCE.getString("APP_USER_TOKEN").isEmpty());
        assertEquals(String.valueOf(uid), UserMKHelper.INSTANCE.getString("APP_USER_ID"));

        // The auto-renew page asks for the logged-in user's contract.
        device.backend.payPlan((Integer) uid, "ali_month");
        device.tap("llAbout", null);
        device.tap("rlDyxq", null);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvStartDate") != null));
    }
}

/*
 * Binds WeChat for a logged-in user. The first tap on the WeChat row sends an auth request and the
 * screen turns to bound, with the same user's id still shown and a WeChat openid on the backend
 * record. A second tap only toasts that WeChat is already bound and sends no further request.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.UserInfoActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J27: a logged-in user binds WeChat from the account screen; the bound state shows and stays. */
public class AccountWechatBindTest extends AccountCase {
    @Test
    public void bindsWechat() {
        int uid = toAccountScreen();
        assertTrue(device.waitFor(5000, () -> ("ID " + uid).equals(text("tvUserId"))));
        assertEquals("未绑定", text("wxbd"));

        device.tap("llWxbd", null);
        assertTrue(device.show(), device.waitFor(5000, () -> "已绑定".equals(text("wxbd"))));
        assertTrue(device.top() instanceof UserInfoActivity);
        // The request's state must be a fixed prefix followed by exactly nine digits.
        assertTrue(((SendAuth.Req) StandInWXApi.sentRequests().get(0)).state.matches("apiduanju_login_\\d{9}"));
        assertTrue(String.valueOf(device.backend.user(uid).get("wx_openid")).startsWith("o"));
        assertEquals("ID " + uid, text("tvUserId"));
        assertNotNull(device.find("tvLogout"));
        assertNotNull(device.find("tvZhuxiao"));

        device.tap("llWxbd", null);
        assertEquals("已绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInWXApi.sentRequests().size());
    }
}

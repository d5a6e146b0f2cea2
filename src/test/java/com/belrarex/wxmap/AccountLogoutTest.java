/*
 * Takes a WeChat-bound user through logout, a fresh WeChat login, a declined account cancellation
 * and a confirmed one. After the logout and after the confirmed cancellation, the account screen
 * and the stored token must be back to the guest state. assertGuest holds the shared checks:
 * placeholder nickname, bare "ID " label, unbound WeChat label, no logout or cancel buttons, and
 * an empty token.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

/** J28: a WeChat-bound user logs out, logs in again, then cancels the account after confirming: each time back to the guest state. */
public class AccountLogoutTest extends AccountCase {
    @Test
    public void logoutAndCancelAccountLeaveAGuest() {
        toAccountScreen();
        device.tap("llWxbd", null); // logout and cancel are offered to a WeChat-bound user
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvLogout") != null));
        device.waitMs(1000); // the screen's second profile refresh (on return from WeChat) lands too

        device.tap("tvLogout", null);
        assertGuest();

        device.tap("llWxbd", null);
        device.tap("llWxLogin", null);
        device.tap("tvStart", null);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvZhuxiao") != null));
        // Waits as after the first binding, so that a late profile refresh cannot redraw the
        // screen after the taps below.
        device.waitMs(1000);
        device.tap("tvZhuxiao", null);
        assertTrue(device.show(), text("tvContent").contains("确定要注销账号吗"));
        device.tap("tvCancel", null); // 再想想
        assertNull(device.find("tvContent"));
        assertNotNull(device.find("tvZhuxiao"));
        // Declining leaves the session in place: the token is still stored.
        assertTrue(!UserMKHelper.INSTANCE.getString("APP_USER_TOKEN").isEmpty());

        device.tap("tvZhuxiao", null);
        device.tap("tvConfirm", null);
        assertNull(device.find("tvContent"));
        assertGuest();
    }

    private void assertGuest() {
        assertEquals("请登录", text("tvNick"));
        assertEquals("ID ", text("tvUserId"));
        assertEquals("未绑定", text("wxbd"));
        assertNull(device.find("tvLogout"));
        assertNull(device.find("tvZhuxiao"));
        assertEquals("", UserMKHelper.INSTANCE.getString("APP_USER_TOKEN"));
    }
}

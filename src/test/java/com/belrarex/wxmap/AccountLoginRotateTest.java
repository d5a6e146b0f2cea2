/*
 * Brings up the agreement dialog of the WeChat login as a guest and rotates the device so the top
 * activity is recreated. The dialog must show again, and agreeing in it must send a WeChat auth
 * request for the user-info scope.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;

/** J26: the device turns while the login's agreement dialog shows: it is rebuilt, and agreeing asks WeChat for the login. */
public class AccountLoginRotateTest extends AccountCase {
    @Test
    public void agreementDialogOutlivesARotation() {
        device.backend.setForceCode("api/auth/device", 500); // a guest, as in AccountWechatLoginTest
        toAccountScreen();
        device.tap("llWxbd", null);
        device.tap("llWxLogin", null);

        device.rotate();
        assertTrue(device.show(), text("presentationContent").contains("《用户协议》及《隐私政策》"));
        // Earlier requests are cleared so that index 0 can only be the request the rebuilt dialog
        // sends.
        StandInWXApi.clearSentRequests();
        device.tap("tvStart", null);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) StandInWXApi.sentRequests().get(0)).scope);
    }
}

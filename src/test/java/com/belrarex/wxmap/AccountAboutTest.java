/*
 * Drives the about screen and the auto-renew detail screen on the simulated device and checks them
 * against the contract the backend stores. It covers a forced server error and both answers of the
 * cancel dialog.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.AboutUsActivity;
import com.belrarex.wxmap.activity.DyDetailActivity;

import org.junit.Test;

import java.util.Map;

/** J31: about shows the version; the auto-renew details show the subscription's dates (an error answer, none), and cancelling asks, cancels on the server and hides them. */
public class AccountAboutTest extends AccountCase {
    @Test
    public void showsAndCancelsTheAutoRenewal() {
        int uid = toAccountScreen();
        device.backend.payPlan(uid, "ali_month"); // the user took out the monthly auto-renew plan
        // The contract map is read before any UI step so its dates can be compared with the detail
        // screen later.
        Map<?, ?> contract = (Map<?, ?>) device.backend.user(uid).get("contract");

        device.tap("llAbout", null);
        assertTrue(device.top() instanceof AboutUsActivity);
        assertEquals("1.0.0", text("tvVersion"));
        // With status 500 forced on the sign-info call, the detail screen must show its empty
        // state.
        device.backend.setForceCode("v2/alipay/getSignInfo", 500);
        device.tap("rlDyxq", null);
        device.waitMs(500);
        assertEquals(device.show(), "暂无自动续费项目", text("tvEmpty"));
        device.back();
        // Passing null removes the forced code, so the second visit gets the real contract.
        device.backend.setForceCode("v2/alipay/getSignInfo", null);
        device.tap("rlDyxq", null);
        assertTrue(device.top() instanceof DyDetailActivity);
        // The cancel button appearing is taken as the sign that the contract has loaded.
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvCancel") != null));
        assertEquals(contract.get("sign_date"), text("tvStartDate"));
        assertEquals(contract.get("last_day"), text("tvEndDate"));
        assertNull(device.find("tvEmpty"));

        device.tap("tvCancel", null);
        assertTrue(device.show(), text("tvContent").contains("确定要取消吗"));
        device.tap("ivConfirm", null); // 继续使用
        assertNotNull(device.find("tvStartDate"));
        assertEquals(false, ((Map<?, ?>) device.backend.user(uid).get("contract")).get("is_cancel"));

        device.tap("tvCancel", null);
        device.tap("tvCancel", null); // 仍要取消
        assertTrue(device.show(), device.waitFor(5000, () -> "取消成功".equals(text("tvTitle"))));
        assertEquals(true, ((Map<?, ?>) device.backend.user(uid).get("contract")).get("is_cancel"));
        // Once the success notice is dismissed, the screen falls back to its empty state, with the
        // dates and the cancel button gone.
        device.tap("ivConfirm", null); // 我知道了
        assertEquals("暂无自动续费项目", text("tvEmpty"));
        assertNull(device.find("tvStartDate"));
        assertNull(device.find("tvCancel"));
    }
}

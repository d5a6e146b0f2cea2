/*
 * Checks that WeChat's pay answer reaches the paywall. The view model creates a WeChat order for
 * the first WeChat plan, the WeChat API answers, and WXPayEntryActivity passes the result on. A
 * failed answer leaves the paywall with a failure toast. An ERR_OK answer, with the order first
 * marked paid on the backend, shows the success dialog, makes both sides VIP and leads to
 * MainActivity.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.VipGuideActivity;
import com.belrarex.wxmap.bean.PayConfigBean;
import com.belrarex.wxmap.model.VipViewModel;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J35: WeChat's pay answer comes back through WXPayEntryActivity to the paywall. */
public class VipWxPayTest extends VipCase {
    @Test
    public void weChatAnswerReachesThePaywall() {
        int uid = openPaywall(0);
        // Nothing on the paywall asks for a WeChat order (its wxpayConfigs and payType are unused), so
        // the test asks the paywall's view model for one; from there the screen's own code runs:
        // startWxPay, WeChat, WXPayEntryActivity, the event to the paywall.
        VipViewModel vm = ((VipGuideActivity) device.top()).getViewModel();
        // The server's first WeChat plan; its money and code are passed to the order as they are.
        PayConfigBean plan = vm.getPayConfigData().getValue().getWxpay_conf().get(0);

        vm.createWxPayOrder(plan.getMoney(), plan.getCode());
        // The first answer is not a success, so only the toast changes and the paywall stays on
        // top.
        assertTrue(device.waitFor(10000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(device.top() instanceof VipGuideActivity);
        assertFalse(serverSaysVip(uid));
        assertFalse(appSaysVip());

        // The user pays in WeChat, which tells the server before it answers.
        StandInWXApi.setNextPayResult(BaseResp.ErrCode.ERR_OK, () -> device.backend.markOrderPaid(device.backend.lastOrderNum()));
        vm.createWxPayOrder(plan.getMoney(), plan.getCode());
        assertTrue(device.waitFor(10000, () -> device.find("ivConfirm") != null));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(serverSaysVip(uid));
        assertTrue(appSaysVip());
        device.tap("ivConfirm", null);
        assertTrue(device.top() instanceof MainActivity);
    }
}

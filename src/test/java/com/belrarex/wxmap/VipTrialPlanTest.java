/*
 * With offer type 4, the paywall's button offers the first plan, a paid trial. Alipay reports
 * status 9000, but the backend never marks the order paid, so the app shows 订单未支付 and neither side
 * is VIP. Closing then leads to the guide.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * J34: vip_type 4 is offered the paid trial (the first plan); Alipay's "paid" alone makes nobody VIP
 * while the server has no payment; close goes to the guide.
 */
public class VipTrialPlanTest extends VipCase {
    @Test
    public void trialIsOrderedAndOnlyTheServerMakesItPaid() {
        int uid = openPaywall(4);
        assertEquals("0.10元领取3天会员", ((TextView) device.find("tvConfirm")).getText().toString());

        // No callback is given this time, so the backend's order stays unpaid.
        PayTask.setNextResultStatus("9000");
        device.tap("rlOpen", null);
        assertTrue(device.waitFor(10000, () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        Map<?, ?> order = (Map<?, ?>) device.backend.records("order").get(0).get("params");
        assertEquals("ali_trial_3d_trial", order.get("plan"));
        assertEquals("0.10", order.get("money"));
        assertFalse(serverSaysVip(uid));
        assertFalse(appSaysVip());

        device.tap("ivClose", null);
        assertTrue(device.show(), device.top() instanceof GuideActivity);
    }
}

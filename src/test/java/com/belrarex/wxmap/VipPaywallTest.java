/*
 * Exercises the paywall for a non-VIP user. The screen lists the benefits and the monthly price,
 * its two agreement links open the web screen with URLs from Constants, and unticking consent
 * makes buying ask first. One purchase ends unpaid and changes nothing. A second one, marked paid
 * on the backend before Alipay answers, makes both backend and app VIP, stores the VIP date and
 * leads on to MainActivity.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.belrarex.wxmap.activity.VipGuideActivity;
import com.belrarex.wxmap.activity.WebViewActivity;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** J34: the paywall: benefits, the server's monthly plan, agreements, consent, an unpaid and a paid Alipay purchase. */
public class VipPaywallTest extends VipCase {
    /**
     * Returns the newest order's request parameters, from the last backend record.
     */
    private Map<?, ?> lastOrder() {
        List<Map<String, Object>> orders = device.backend.records("order");
        return (Map<?, ?>) orders.get(orders.size() - 1).get("params");
    }

    @Test
    public void monthlyPlanConsentAndAlipayPurchase() {
        int uid = openPaywall(0);
        String screen = device.show();
        for (String benefit : new String[]{"钓点查询", "气象云图", "历史影像", "高清卫星地图", "VR景点", "地图路径规划"}) {
            assertTrue(screen, screen.contains(benefit));
        }
        assertEquals("19.90元/月解锁全部功能", text("tvConfirm"));

        // Both agreements sit in tvVipPrivacy and are told apart by their text.
        device.tap("tvVipPrivacy", "会员服务协议");
        assertTrue(device.top() instanceof WebViewActivity);
        assertEquals(Constants.INSTANCE.getVipAgreementUrl(), device.top().getIntent().getStringExtra("url"));
        device.back();
        device.tap("tvVipPrivacy", "自动续费协议");
        assertEquals(Constants.INSTANCE.getAutoPayUrl(), device.top().getIntent().getStringExtra("url"));
        device.back();
        assertTrue(device.top() instanceof VipGuideActivity);

        // The box comes ticked for an attributed user; unticked, buying asks for consent first.
        device.tap("ivCheck", null);
        device.tap("rlOpen", null);
        assertTrue(text("tvContent").contains("《会员服务协议》"));
        // No order number exists yet, so the consent dialog blocks the purchase until it is
        // confirmed.
        assertNull(device.backend.lastOrderNum());
        device.tap("ivConfirm", null);
        // The order is made; Alipay answers unpaid.
        assertTrue(device.waitFor(10000, () -> "支付失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("ali_month", lastOrder().get("plan"));
        assertEquals("19.90", lastOrder().get("money"));
        assertFalse(serverSaysVip(uid));
        assertFalse(appSaysVip());
        assertTrue(device.top() instanceof VipGuideActivity);

        // The user pays in Alipay, which tells the server before it answers.
        PayTask.setNextResultStatus("9000", () -> device.backend.markOrderPaid(device.backend.lastOrderNum()));
        device.tap("rlOpen", null);
        assertTrue(device.waitFor(10000, () -> device.find("ivConfirm") != null));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(serverSaysVip(uid));
        assertTrue(appSaysVip());
        // The app stores the same VIP date the backend holds for the user.
        assertEquals(device.backend.user(uid).get("vip_date"), UserMKHelper.INSTANCE.getString("APP_VIP_DATE"));
        device.tap("ivConfirm", null);
        // Confirming the success dialog leaves the paywall for the main screen.
        assertTrue(device.top() instanceof MainActivity);
    }
}

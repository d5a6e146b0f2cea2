package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** J34: a user whose vip_type is 4 is offered the paid trial (the first plan); close goes to the guide. */
public class VipTrialPlanTest extends VipCase {
    @Test
    public void vipType4OffersTheTrialAndCloseGoesToTheGuide() {
        openPaywall(4);
        assertEquals("0.10元领取3天会员", ((TextView) device.find("tvConfirm")).getText().toString());
        device.tap("rlOpen", null);
        assertTrue(device.waitFor(5000, () -> device.backend.lastOrderNum() != null));
        List<Map<String, Object>> orders = device.backend.records("order");
        Map<?, ?> order = (Map<?, ?>) orders.get(0).get("params");
        assertEquals("ali_trial_3d_trial", order.get("plan"));
        assertEquals("0.10", order.get("money"));

        device.tap("ivClose", null);
        assertTrue(device.show(), device.top() instanceof GuideActivity);
    }
}

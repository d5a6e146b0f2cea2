/*
 * Opens the paywall and drives its two offer dialogs with the server's plans. The trial dialog,
 * reached through reflection, shows three consecutive dates from today and orders the trial on
 * confirm, which Alipay leaves unpaid. The retention dialog is shown twice with the second plan,
 * closed once by confirm and once by the close icon, and its callback records each choice in
 * order.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.VipGuideActivity;
import com.belrarex.wxmap.bean.PayConfigBean;
import com.belrarex.wxmap.dialog.VipRetainDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** J36: the trial offer and the retention offer on the paywall: their texts, confirm and close. */
public class VipOfferTest extends VipCase {
    @Test
    public void offersShowTheirTextsAndActOnConfirmAndClose() throws Exception {
        openPaywall(0);
        VipGuideActivity paywall = (VipGuideActivity) device.top();
        // The plans come from the view model's LiveData, already loaded because openPaywall waited
        // for the price on the button.
        List<PayConfigBean> plans = paywall.getViewModel().getPayConfigData().getValue().getAlipay_conf();

        // Nothing in the tree sets the paywall's tryRuleConfig or calls showTryRuleDialog, so the test
        // does both, with the server's trial plan; the rest is the paywall's own code.
        Field config = VipGuideActivity.class.getDeclaredField("tryRuleConfig");
        config.setAccessible(true);
        config.set(paywall, plans.get(0));
        Method show = VipGuideActivity.class.getDeclaredMethod("showTryRuleDialog");
        show.setAccessible(true);
        show.invoke(paywall);
        device.settle();
        assertEquals("开启3天试用", text("tvOpen"));
        assertEquals("0.10元开启3天试用体验", text("tvContent"));
        // The dates are today and the next two days in yyyy.MM.dd; Calendar.add rolls over month
        // and year ends, so the loop holds across them.
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        Calendar c = Calendar.getInstance();
        for (String id : new String[]{"tvDate1", "tvDate2", "tvDate3"}) {
            assertEquals(day.format(c.getTime()), text(id));
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Confirm orders the trial (Alipay answers unpaid).
        device.tap("rlOpen", null);
        // Confirm closes the trial dialog before the order is answered.
        assertNull(device.find("tvDate1"));
        assertTrue(device.waitFor(10000, () -> "支付失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // The first order recorded by the backend carries the trial plan's code.
        assertEquals("ali_trial_3d_trial", ((Map<?, ?>) device.backend.records("order").get(0).get("params")).get("plan"));

        // The retention offer has no caller in the tree; shown with the paywall's plan.
        List<String> calls = new ArrayList<>();
        for (String button : new String[]{"rlConfirm", "ivClose"}) {
            // A new dialog is made for each button, so each pass shows and dismisses its own
            // fragment.
            VipRetainDialogFragment retain = new VipRetainDialogFragment();
            retain.setPayConfig(plans.get(1));
            retain.setCallback(new VipRetainDialogFragment.Callback() {
                @Override
                public void onConfirm() {
                    calls.add("confirm");
                }

                @Override
                public void onClose() {
                    calls.add("close");
                }
            });
            retain.show(paywall.getSupportFragmentManager(), "VipRetainDialogFragment");
            device.settle();
            // Both price labels and the heading come from the second plan, a ten-year one.
            assertEquals("129/十年", text("tvPrice1"));
            assertEquals("129/十年", text("tvPrice2"));
            assertEquals("十年VIP：约", text("tvXianshi"));
            assertEquals("开启十年会员", text("tvConfirm"));
            assertEquals(plans.get(1).getNote(), text("tvMoney"));
            device.tap(button, null);
            assertNull(device.find("tvPrice1"));
        }
        // Confirm and close each reach the callback once, in the order of the buttons, and neither
        // leaves the paywall.
        assertEquals(List.of("confirm", "close"), calls);
        assertTrue(device.top() instanceof VipGuideActivity);
    }
}

package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.activity.VipGuideActivity;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

/** S6: an attributed user who is not VIP is routed to the paywall (not a first launch: a newer version exists), both set at the start command. */
public class LaunchPaywallRouteTest extends AppCase {
    @Test
    public void attributedUserWhoIsNotVipGetsThePaywall() {
        // As the start command sets them: -Dbackend.attributed=true -Dbackend.version=1.0.1.
        System.setProperty("backend.attributed", "true");
        System.setProperty("backend.version", "1.0.1");
        DeviceConsole.serverFacts(device);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof VipGuideActivity);
        assertTrue(UserMKHelper.INSTANCE.getBoolean("APP_IS_GUIYIN", false));
    }
}

package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.activity.VipGuideActivity;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

/** S6: an attributed user who is not VIP is routed to the paywall (not a first launch: a newer version exists). */
public class LaunchPaywallRouteTest extends AppCase {
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    @Test
    public void attributedUserWhoIsNotVipGetsThePaywall() {
        device.backend.setDeviceAttributed(ANDROID_ID, true);
        device.backend.setLatestVersion("9.9.9", 999, 0);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof VipGuideActivity);
        assertTrue(UserMKHelper.INSTANCE.getBoolean("APP_IS_GUIYIN", false));
    }
}

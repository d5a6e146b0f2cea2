/*
 * Sets the attributed and version properties and passes them to the device through
 * DeviceConsole.serverFacts before launch. It then checks the route: after consent the splash
 * leads to VipGuideActivity with the attribution flag stored. Closing it opens the guide with a
 * fourth page dot, and its pages are then stepped through.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrarex.wxmap.activity.GuideActivity;
import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.activity.VipGuideActivity;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

/**
 * S6, S8: an attributed user who is not VIP is routed to the paywall (not a first launch: a newer
 * version exists), both set at the start command; closing it opens the guide, which has four pages, then the main screen.
 */
public class LaunchGuideAttributedTest extends AppCase {
    @Test
    public void fourPagesForAnAttributedUser() {
        // As the start command sets them: -Dbackend.attributed=true -Dbackend.version=1.0.1.
        System.setProperty("backend.attributed", "true");
        System.setProperty("backend.version", "1.0.1");
        DeviceConsole.serverFacts(device);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof VipGuideActivity);
        // The default is false, so only a stored true passes.
        assertTrue(UserMKHelper.INSTANCE.getBoolean("APP_IS_GUIYIN", false));
        device.tap("ivClose", null);
        assertTrue(device.top() instanceof GuideActivity);
        assertEquals(View.VISIBLE, device.find("viewDot4").getVisibility());
        stepsThrough("车道级导航", "专业罗盘测算", "历史影像记录");
    }
}

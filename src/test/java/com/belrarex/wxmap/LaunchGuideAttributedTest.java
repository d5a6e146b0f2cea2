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
 * version exists); closing it opens the guide, which has four pages, then the main screen.
 */
public class LaunchGuideAttributedTest extends AppCase {
    @Test
    public void fourPagesForAnAttributedUser() {
        device.backend.setDeviceAttributed("a1b2c3d4e5f60718", true);
        device.backend.setLatestVersion("9.9.9", 999, 0);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof VipGuideActivity);
        assertTrue(UserMKHelper.INSTANCE.getBoolean("APP_IS_GUIYIN", false));
        device.tap("ivClose", null);
        assertTrue(device.top() instanceof GuideActivity);
        assertEquals(View.VISIBLE, device.find("viewDot4").getVisibility());
        stepsThrough("车道级导航", "专业罗盘测算", "历史影像记录");
    }
}

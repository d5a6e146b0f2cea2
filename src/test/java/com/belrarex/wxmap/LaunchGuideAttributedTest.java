package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrarex.wxmap.activity.GuideActivity;
import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.activity.VipGuideActivity;

import org.junit.Test;

/** S8: an attributed user's guide has four pages, then the main screen. */
public class LaunchGuideAttributedTest extends AppCase {
    @Test
    public void fourPagesForAnAttributedUser() {
        device.backend.setDeviceAttributed("a1b2c3d4e5f60718", true);
        device.backend.setLatestVersion("9.9.9", 999, 0);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        // The attributed user meets the paywall first (S6); closing it opens the guide.
        assertTrue(device.top() instanceof VipGuideActivity);
        device.tap("ivClose", null);
        assertTrue(device.top() instanceof GuideActivity);
        assertEquals(View.VISIBLE, device.find("viewDot4").getVisibility());
        stepsThrough("车道级导航", "专业罗盘测算", "历史影像记录");
    }
}

/*
 * Starts the app with ads on while TTAdManager hands out no ad loader, then walks consent and the
 * three guide pages to MainActivity before giving loaders back. No ad may have shown up to then.
 * After 15 s of simulated idle time, exactly one interstitial of class 10001 must show.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;
import com.bytedance.sdk.openadsdk.TTAdManager;

import org.junit.Test;

import java.util.List;

/**
 * S5, H6: with ads on but the ad SDK giving no ad loader, the splash goes on without its ads and
 * the main screen's interstitials fail; once loaders come, the next interstitial asked for shows.
 */
public class LaunchAdsNoLoaderTest extends AppCase {
    /** The classes of the splash ads (10003) and interstitials (10001) shown, in order. */
    private List<Object> shown() {
        return ads("ad_showed");
    }

    @Test
    public void noAdLoaderEndsEachAdRequestWithAFailure() {
        device.backend.setAdsOpen(true);
        TTAdManager.noLoaders(true);
        device.launch();
        agree();
        assertTrue(device.show(), device.waitFor(10000, () -> device.top() instanceof GuideActivity));
        for (int i = 0; i < 3; i++) device.tap("ivNext", null);
        assertTrue(device.top() instanceof MainActivity);
        // The pause lets the main screen's first interstitial requests fail while loaders are
        // still withheld.
        device.waitMs(1000);
        TTAdManager.noLoaders(false);
        assertEquals(List.of(), shown());
        // 15 s without a touch asks for an interstitial, and it shows.
        device.passMs(15000);
        assertTrue(device.waitFor(5000, () -> shown().equals(List.of("10001"))));
    }
}

/*
 * Records the ads shown, in order, through a launch, the guide, the main screen, a trip to the
 * background and a stretch without touches. Splash ads are 10003 and interstitials 10001. The test
 * also compares the load requests made on return, to show that one chain runs even with two
 * screens open.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;
import com.belrarex.wxmap.activity.UserInfoActivity;

import org.junit.Test;

import java.util.List;

/** H6, H7: entering the main screen runs its chain of three interstitials; back from the background a splash ad and then an interstitial show, once however many screens are open; 15 s without a touch shows an interstitial. */
public class MainReturnAdsTest extends AppCase {
    /** The classes of the splash ads (10003) and interstitials (10001) shown, in order. */
    private List<Object> shown() {
        return ads("ad_showed");
    }

    @Test
    public void returningShowsSplashThenInterstitialAndInactivityShowsAnInterstitial() {
        device.backend.setAdsOpen(true);
        device.launch();
        // Accepts the consent so that the launch goes on to its splash ads and the guide.
        agree();
        assertTrue(device.waitFor(10000, () -> device.top() instanceof GuideActivity));
        assertEquals(List.of("10003", "10003"), shown());
        // Three taps on ivNext walk the guide through to the main screen.
        for (int i = 0; i < 3; i++) device.tap("ivNext", null);
        assertTrue(device.top() instanceof MainActivity);
        // Two launch splash ads and the main screen's three interstitials.
        assertTrue(device.waitFor(5000, () -> shown().size() == 5));
        // The extra 500 ms lets a surplus show be recorded before the full list is compared.
        device.waitMs(500);
        assertEquals(List.of("10003", "10003", "10001", "10001", "10001"), shown());
        // The profile over the main screen shows its own interstitial; two screens are open.
        device.tap("ivClose", null);
        device.tap("ivAvatar", null);
        assertTrue(device.top() instanceof UserInfoActivity);
        assertTrue(device.waitFor(5000, () -> shown().size() == 6));

        // Counts the load requests made so far, so that only those from the return are compared
        // afterwards.
        int asked = ads("ad_load").size();
        device.home();
        device.waitMs(200);
        device.reopen();
        // Eight in all: the return adds just one splash ad and one interstitial, not one per open
        // screen.
        assertTrue(device.waitFor(5000, () -> shown().size() == 8));
        assertEquals(List.of("10003", "10001"), shown().subList(6, 8));
        assertEquals(List.of("10003", "10001"), ads("ad_load").subList(asked, ads("ad_load").size()));

        // The inactivity countdown restarted when that chain ended: nothing before 15 s, an interstitial at 15 s.
        device.passMs(12000);
        device.waitMs(300);
        assertEquals(8, shown().size());
        // Another 3 s brings the total to 15 s, and one more interstitial follows.
        device.passMs(3000);
        assertTrue(device.waitFor(5000, () -> shown().size() == 9));
        assertEquals("10001", shown().get(8));
    }
}

/*
 * With ads open, it starts navigation from the route screen, then lets 15 s pass without a touch.
 * The number of interstitials shown must not change.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.StartNaviActivity;

import org.junit.Test;

/** J3, H7: with ads open, 15 s without a touch during navigation shows no interstitial: the screen on top, navigation, takes none, though the screens under it would. */
public class NaviInactivityAdTest extends MainCase {
    private long interstitials() {
        // Counts only the interstitials (10001) among the ads shown.
        return ads("ad_showed").stream().filter("10001"::equals).count();
    }

    @Test
    public void noInactivityAdOverNavigation() {
        device.backend.setAdsOpen(true);
        toRouteScreen();
        device.tap("tvStartNavi", null);
        assertTrue(device.show(), device.top() instanceof StartNaviActivity);
        // The 1 s wait lets shows that belong to entering the screen finish before the count is
        // taken.
        device.waitMs(1000);
        long shown = interstitials();
        // 15 s is the inactivity span that shows an interstitial on other screens.
        device.passMs(15000);
        device.waitMs(500);
        assertEquals(shown, interstitials());
    }
}

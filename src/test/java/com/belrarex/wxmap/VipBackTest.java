/*
 * Opens the paywall with offer type 0 and presses the hardware back key, which must lead to the
 * guide screen.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;

/** J34: the back key on the paywall goes to the guide. */
public class VipBackTest extends VipCase {
    @Test
    public void backGoesToTheGuide() {
        openPaywall(0);
        device.backKey();
        assertTrue(device.show(), device.top() instanceof GuideActivity);
    }
}

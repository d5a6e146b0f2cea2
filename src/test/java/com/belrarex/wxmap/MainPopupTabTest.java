/*
 * Sets up a VIP user, so the popup's first page is the tab-jump banner. It then touches that
 * banner's picture and checks that the popup is gone and the tab's text has turned white.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;

/** H4: a tap on a popup page whose banner is a tab jump switches the tab. */
public class MainPopupTabTest extends MainCase {
    @Test
    public void aTapOnATabBannerSwitchesTheTab() {
        // A VIP user is not offered the membership banner, so the tab banner comes first.
        device.backend.setVip(device.backend.setDeviceAttributed(ANDROID_ID, false), true);
        toMainScreen();
        awaitPopup();
        assertEquals("街景地图", text("tvTitle"));
        // Touching the picture does the page's jump, which also closes the popup.
        device.touch("banner_image", null);
        assertNull(device.find("bannerView"));
        // Up to date (review mode): tab 1.
        assertEquals(device.top().getColor(R.color.white), ((TextView) device.find("imRedBag")).getCurrentTextColor());
    }
}

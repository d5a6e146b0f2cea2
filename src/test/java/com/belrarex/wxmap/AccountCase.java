/*
 * Base for the account tests: toAccountScreen walks from the first start to the user screen and
 * returns the backend's user id for this device.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.UserInfoActivity;

/** The account screen, reached as a user does: a first start to the home map, then its avatar. */
abstract class AccountCase extends AppCase {
    /** The device's ANDROID_ID (Device), by which the backend knows the device's user. */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /** Opens the account screen from the home map's avatar; the device's user id (null for none). */
    Integer toAccountScreen() {
        toMainScreen();
        // The home screen's popup (when the server has one) comes up over it; the user closes it first.
        MainActivity main = (MainActivity) device.top();
        // Waits up to ten seconds for the home popup request to answer, whether or not the server
        // sends a popup.
        device.waitFor(10000, () -> main.viewModel.getHomePopupResult().getValue() != null);
        // A bannerView on screen marks the popup, which is closed before the avatar is tapped.
        if (device.find("bannerView") != null) device.tap("ivClose", null);
        device.tap("ivAvatar", null);
        assertTrue(device.show(), device.top() instanceof UserInfoActivity);
        return device.backend.userIdOfDevice(ANDROID_ID);
    }
}

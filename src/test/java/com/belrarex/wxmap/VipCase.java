/*
 * Shared setup for the paywall tests. openPaywall makes the backend treat the device as
 * attributed, sets its offer type and the latest version, launches, agrees, and waits for the
 * paywall to show a price. appSaysVip and serverSaysVip read the VIP flag from the app's local
 * store and from the backend's user record, so tests can compare both sides after a purchase.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrarex.wxmap.activity.VipGuideActivity;
import com.gcwl.common.utlis.UserMKHelper;

/** The paywall as an attributed, non-VIP user meets it at the first start. */
abstract class VipCase extends AppCase {
    /** The device's ANDROID_ID (Device), by which the visitor login finds the device's user. */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /**
     * First start of a user the backend knows as attributed and not VIP, offered vip_type
     * offerType: consent, splash, then the paywall with the server's plan on its button. The user id.
     */
    int openPaywall(int offerType) {
        // The backend returns the user id it ties to this ANDROID_ID, and the offer type is set on
        // that id.
        int uid = device.backend.setDeviceAttributed(ANDROID_ID, true);
        device.backend.setOfferType(uid, offerType);
        // The splash leads to the paywall only outside review mode, which the version check
        // reports as status 0 (this version is the latest); a newer, silent version ends it.
        device.backend.setLatestVersion("1.0.1", 2, 2);
        device.launch();
        agree();
        // Waits up to 15 s until the paywall is on top and its button text contains 元, which shows
        // the server's plan has been loaded.
        assertTrue(device.show(), device.waitFor(15000, () -> device.top() instanceof VipGuideActivity
                && device.find("tvConfirm") != null && ((TextView) device.find("tvConfirm")).getText().toString().contains("元")));
        return uid;
    }

    boolean appSaysVip() {
        // Returns false when the key was never written.
        return UserMKHelper.INSTANCE.getBoolean("APP_IS_VIP", false);
    }

    boolean serverSaysVip(int uid) {
        // Boolean.TRUE.equals also gives false for a missing or null is_vip.
        return Boolean.TRUE.equals(device.backend.user(uid).get("is_vip"));
    }
}

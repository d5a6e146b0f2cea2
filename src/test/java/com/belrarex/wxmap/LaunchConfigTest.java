/*
 * Launches with ads on for a device whose user has no nickname, and checks what consent sets off.
 * Before agree the ad SDK is not started. Once the ad slot ids report loaded, the stored ads flag,
 * the SDK state, the stored token and sign key, the current profile and the slot ids are each
 * checked. The profile gets its own wait.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.selvoto.base.Constants;
import com.selvoto.base.ad.AdIdManager;
import com.selvoto.base.manager.UserProfileManager;
import com.selvoto.base.util.AppMkHelper;
import com.selvoto.base.util.UserMKHelper;

import org.junit.Test;

import java.util.Map;

/** S3: after consent the app fetches its configuration, starts the ad SDK, logs the device in and loads profile and ad slot ids. */
public class LaunchConfigTest extends AppCase {
    /**
     * The device id given to the backend calls in this test. LaunchVisitorRoutingTest declares the
     * same value.
     */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    @Test
    public void consentLeadsToConfigurationLoginProfileAndSlotIds() {
        device.backend.setAdsOpen(true);
        // setDeviceAttributed returns the user id that setNickname then takes.
        device.backend.setNickname(device.backend.setDeviceAttributed(ANDROID_ID, false), null); // its user has no nickname yet
        device.launch();
        // Checked before agree so the later true is shown to come after consent.
        assertFalse(TTAdSdk.isInitSuccess());
        agree();
        assertTrue(device.waitFor(10000, () -> AdIdManager.INSTANCE.isAdIdsLoaded()));

        // bootstrap: ads on, so the ad SDK was started
        assertTrue(AppMkHelper.INSTANCE.decodeBool2("IS_AD_OPEN", false));
        assertTrue(TTAdSdk.isInitSuccess());
        // device login: the token and the sign key the server issued to this device are stored
        assertFalse(UserMKHelper.INSTANCE.decodeString2("APP_USER_TOKEN").isEmpty());
        assertEquals(device.backend.signKeyOfDevice(ANDROID_ID), UserMKHelper.INSTANCE.decodeString2("APP_SIGN_KEY"));
        // the signed profile request was accepted: the profile is the device's user
        assertTrue(device.waitFor(3000, () -> UserProfileManager.INSTANCE.getCurrentProfile() != null));
        assertEquals(device.backend.userIdOfDevice(ANDROID_ID).intValue(), UserProfileManager.INSTANCE.getCurrentProfile().getId());
        assertEquals("", UserProfileManager.INSTANCE.getCurrentProfile().getUsername()); // the server's null name reads as empty
        // the slot ids of every ad type came from the server's answer to one load request
        assertTrue(device.backend.records("ad_load").stream()
                .anyMatch(r -> Double.valueOf(2).equals(((Map<?, ?>) r.get("params")).get("rid"))));
        assertTrue(Constants.INSTANCE.getInterstitialSlotId().matches("\\d+"));
        assertTrue(Constants.INSTANCE.getRewardSlotId().matches("\\d+"));
        assertFalse(AdIdManager.INSTANCE.getAdIds().isEmpty());
        // and the launch goes on
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
    }
}

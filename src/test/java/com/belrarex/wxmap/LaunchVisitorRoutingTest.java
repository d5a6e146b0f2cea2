/*
 * Launches twice. The first start, after consent, must open GuideActivity and store the id,
 * nickname, avatar and flags of the backend's user for this device. The second, after every
 * activity is finished, must open MainActivity.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;
import com.belrarex.wxmap.activity.SplashActivity;
import com.gcwl.common.utlis.UserMKHelper;

import org.junit.Test;

/** S6: the visitor login stores the user's fields and picks the next screen: the guide on a first start, the main screen later. */
public class LaunchVisitorRoutingTest extends AppCase {
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    @Test
    public void firstStartStoresTheUserAndOpensTheGuideLaterStartsOpenTheMainScreen() {
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof GuideActivity);
        int id = device.backend.userIdOfDevice(ANDROID_ID);
        assertEquals(String.valueOf(id), UserMKHelper.INSTANCE.getString("APP_USER_ID"));
        // The nickname is 用户 followed by the id, for example 用户12 for user 12.
        assertEquals("用户" + id, UserMKHelper.INSTANCE.getString("APP_NICK_NAME"));
        assertEquals("https://api.example/static/img/avatar_" + id + ".png", UserMKHelper.INSTANCE.getString("APP_USER_AVATAR"));
        // The getBoolean defaults are true, so only a stored false passes these checks.
        assertFalse(UserMKHelper.INSTANCE.getBoolean("APP_IS_VIP", true));
        assertFalse(UserMKHelper.INSTANCE.getBoolean("APP_IS_GUIYIN", true));

        // A later start, consent already given, goes to the main screen.
        while (device.top() != null) {
            // Finishing the top activity and settling each time, until none is left, lets the next
            // launch begin again from the splash.
            device.top().finish();
            device.settle();
        }
        device.launch();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.top() instanceof MainActivity);
    }
}

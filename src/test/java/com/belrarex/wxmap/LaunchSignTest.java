/*
 * Launches once to get a token and sign key, spoils the stored key, closes every activity and
 * launches again. The second start must reach MainActivity with the first token still stored. The
 * backend must hold only the single ad-load record from the first start.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;
import com.selvoto.base.util.UserMKHelper;

import org.junit.Test;

/** S3: a request signed with a key the server did not issue is refused, and the launch goes on without a new login. */
public class LaunchSignTest extends AppCase {
    @Test
    public void wrongSignIsRefusedAndTheLaunchGoesOn() {
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !UserMKHelper.INSTANCE.decodeString2("APP_SIGN_KEY").isEmpty()));
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        String token = UserMKHelper.INSTANCE.decodeString2("APP_USER_TOKEN");

        // The stored key no longer matches the one the server issued for this device.
        UserMKHelper.INSTANCE.encodeValue("APP_SIGN_KEY", "000000");
        // Finishing the top activity and settling, until none is left, makes the next launch start
        // from the splash as a fresh start would.
        while (device.top() != null) {
            device.top().finish();
            device.settle();
        }
        device.launch();
        // The signed preferences request is refused, so no new device login follows; the splash still routes on.
        assertTrue(device.waitFor(10000, () -> device.top() instanceof MainActivity));
        device.waitMs(1000);
        assertEquals(token, UserMKHelper.INSTANCE.decodeString2("APP_USER_TOKEN"));
        assertEquals(1, device.backend.records("ad_load").size());
    }
}

/*
 * Checks that the first-launch flag is off before launch and on once the splash has moved on. It
 * also checks that the stored Android id and the oaid both read the device's ANDROID_ID
 * afterwards.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.utlis.ad.HelpConfig;

import org.junit.Test;

/** S7: the version check sets the first-launch flag and the launch goes on to the device ids. */
public class LaunchVersionTest extends AppCase {
    @Test
    public void upToDateVersionMeansFirstLaunchAndTheDeviceIdsFollow() {
        // Checked before launch so the later true comes from this launch's version check.
        assertFalse(Constants.INSTANCE.isFirstLaunch());
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(Constants.INSTANCE.isFirstLaunch());
        // This device has no advertising id: ANDROID_ID stands in for it.
        assertEquals("a1b2c3d4e5f60718", AppConstant.INSTANCE.getAndroidId());
        assertEquals("a1b2c3d4e5f60718", HelpConfig.INSTANCE.getOaid());
    }
}

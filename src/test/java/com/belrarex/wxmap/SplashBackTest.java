/*
 * Launches the app and presses back on the splash screen; when no activity is left on top, the app
 * has ended.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;

import org.junit.Test;

/** S9: back on the splash ends the app. */
public class SplashBackTest extends AppCase {
    @Test
    public void backEndsTheApp() {
        device.launch();
        assertTrue(device.top() instanceof SplashActivity);
        device.back();
        assertNull(device.top());
    }
}

/*
 * Watches the splash progress bar climb to 100 while the splash stays open. The test keeps it open
 * by making the backend refuse the visitor login.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import com.belrarex.wxmap.activity.SplashActivity;

import org.junit.Test;

/** S4: the splash progress bar advances to full. */
public class SplashProgressTest extends AppCase {
    @Test
    public void progressFills() {
        // The visitor login is refused, so the splash stays and the bar can be watched to the end.
        device.backend.setForceCode("v1/user/visitor", 500);
        device.launch();
        agree();
        // The bar is read from the activity on top once agree() has returned.
        SplashActivity splash = (SplashActivity) device.top();
        ProgressBar bar = splash.findViewById(R.id.splashProgress);
        assertTrue(device.waitFor(3000, () -> bar.getProgress() > 0));
        int early = bar.getProgress();
        assertTrue(device.waitFor(8000, () -> bar.getProgress() == 100));
        // A first reading below 100 shows the bar advanced in steps rather than appearing full.
        assertTrue(early < 100);
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
    }
}

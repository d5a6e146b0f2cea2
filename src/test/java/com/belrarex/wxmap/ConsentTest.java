/*
 * On a first start the splash shows the consent text and no progress bar. Agreeing stores
 * hasshowxieyi as "1", hides the consent and moves past the splash. A second launch goes straight
 * to the normal splash with no consent.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrarex.wxmap.activity.SplashActivity;
import com.belrarex.wxmap.db.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** S1: the consent screen on a first start; agreeing goes on and is not asked again. */
public class ConsentTest extends AppCase {
    @Test
    public void firstStartAsksOnceAndAgreeingGoesOn() {
        device.launch();
        assertTrue(device.top() instanceof SplashActivity);
        assertNotNull(device.find("tvPrivacy"));
        assertNull(device.find("splashProgress"));
        assertTrue(((android.widget.TextView) device.find("tvPrivacy")).getText().toString().contains("《用户协议》"));

        agree();
        assertEquals("1", DBHelper.getInstance(RuntimeEnvironment.getApplication()).get("hasshowxieyi"));
        assertNull(device.find("rlConfirm"));
        // The launch goes on to the next screen.
        assertTrue(device.waitFor(8000, () -> !(device.top() instanceof SplashActivity)));

        // The next start shows the normal splash at once (the visitor login is refused, so it stays).
        device.backend.setForceCode("v1/user/visitor", 500);
        // Finishing one activity or letting time pass can start another, so the outer loop waits
        // and repeats until the stack stays empty.
        do {
            while (device.top() != null) {
                device.top().finish();
                device.settle();
            }
            device.waitMs(500);
        } while (device.top() != null);
        device.launch();
        assertTrue(device.show(), device.top() instanceof SplashActivity);
        // Read through findViewById, because find skips views that are not visible and would
        // return null instead of failing on the visibility.
        assertEquals(View.VISIBLE, ((SplashActivity) device.top()).findViewById(R.id.rlNormal).getVisibility());
        assertNull(device.find("rlConfirm"));
    }
}

/*
 * Opens the customer service screen from the account screen. The call button must both start the
 * dialer on the service number and put that number on the clipboard. The QQ button must copy the
 * QQ number and, with QQ absent, show a toast while the same screen stays on top.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;

import com.belrarex.wxmap.activity.KefuCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J30: customer service dials its number and copies its QQ number, saying so when QQ is not installed. */
public class AccountKefuTest extends AccountCase {
    @Test
    public void dialsAndCopiesTheQqNumber() {
        toAccountScreen();
        device.tap("llKfzx", null);
        assertTrue(device.top() instanceof KefuCenterActivity);
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);

        // The tap itself, so that the dialer's intent is seen before the device moves on.
        device.find("ivCall").performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue. It has to be read
        // before settle, because settle would consume and drop it: the intent names no component
        // in the app's package.
        Intent dial = shadowOf(app).getNextStartedActivity();
        device.settle();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        device.tap("ivQQ", null);
        // The clipboard now holds the QQ number instead of the phone number, so the second copy
        // replaced the first.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还没有安装 QQ，请先安装软件", ShadowToast.getTextOfLatestToast());
        // Device never turns another package's intent into an activity, so whatever the QQ button
        // asked for, the kefu screen stays on top.
        assertTrue(device.top() instanceof KefuCenterActivity);
    }
}

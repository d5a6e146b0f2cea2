/*
 * Adds a capture-like display with Robolectric's ShadowDisplayManager, then walks from the account
 * screen back out of the app. After each step it checks which screens carry the black cover.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplayManager;

/** The screen-capture guard: while a screen recording runs, each screen the user opens is covered, and one left behind keeps no cover. */
public class AccountCaptureGuardTest extends AccountCase {
    @Test
    public void eachOpenedScreenIsCoveredAndAClosedOneLetsGo() {
        // A presentation display comes up (a wireless one here), which the guard takes for a recording.
        ShadowDisplayManager.addDisplay("w360dp-h640dp", Display.TYPE_WIFI);
        toAccountScreen();
        Activity account = device.top();
        assertTrue(device.show(), covered(account));

        device.back();
        Activity main = device.top();
        assertTrue(main instanceof MainActivity);
        assertTrue(covered(main));
        // Going back must add a cover to the main screen and also remove the one from the account
        // screen.
        assertFalse(covered(account));

        device.back(); // leaves the app
        assertTrue(main.isDestroyed());
        // Leaving the app destroys the main screen, and its cover must go too.
        assertFalse(covered(main));
    }

    /** Whether the black cover lies over the screen's content. */
    private static boolean covered(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The cover is identified as the content frame's last, and so topmost, child: a plain
        // View, not a subclass, with a black ColorDrawable background.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last.getClass() == View.class && last.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) last.getBackground()).getColor() == Color.BLACK;
    }
}

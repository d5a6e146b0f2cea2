/*
 * Taps a bottom tab and checks that only the text colours change, because the pager stays on its
 * single home page. It then hands MainActivity an intent carrying Constants.jumpTabIndexKey, as
 * another screen would. That selects the tab at index 3 and turns the earlier tab off.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

/** H1, H2: the bottom tabs recolour (the pager holds only the home page); another screen asks for a tab through Constants.jumpTabIndexKey. */
public class MainTabsTest extends MainCase {
    /**
     * Current text colour of the TextView with the given id; this is how a tab reads as on or off.
     */
    private int color(String id) {
        return ((TextView) device.find(id)).getCurrentTextColor();
    }

    @Test
    public void tabsRecolourAndAnotherScreenPicksOne() {
        toHome();
        Activity main = device.top();
        // White marks the selected tab and white40 the others.
        int on = main.getColor(R.color.white), off = main.getColor(R.color.white40);
        assertEquals(on, color("imVideo"));
        device.tap("llFanli", null);
        assertEquals(on, color("ivFanli"));
        assertEquals(off, color("imVideo"));
        // The pager stays at item 0 because it holds only the home page.
        assertEquals(0, ((ViewPager2) device.find("viewPager")).getCurrentItem());

        // The Intent as SearchActivity.navigateByBanner builds it. MainActivity is singleTask, so the
        // device hands it to the running instance (this Device would start a new one instead).
        Intent ask = new Intent(main, MainActivity.class).putExtra(Constants.jumpTabIndexKey, 3);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, ask);
        // Lets the activity handle the new intent before the colours are read.
        device.settle();
        assertEquals(on, color("imMine"));
        assertEquals(off, color("ivFanli"));
    }
}

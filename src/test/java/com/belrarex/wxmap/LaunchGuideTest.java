package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;

/** S8: the guide steps through its pages (three for a user not attributed) and opens the main screen. */
public class LaunchGuideTest extends AppCase {
    private void stepsThrough(String... titles) {
        ViewPager2 pager = (ViewPager2) device.find("viewPager2");
        for (int i = 0; i < titles.length; i++) {
            device.tap("ivNext", null);
            assertEquals(i + 1, pager.getCurrentItem());
            assertEquals(titles[i], ((TextView) device.find("tvGuideTitle")).getText().toString());
        }
        device.tap("ivNext", null);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void threePagesThenTheMainScreen() {
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> device.top() instanceof GuideActivity));
        assertNull(device.find("viewDot4"));
        stepsThrough("车道级导航", "历史影像记录");
    }
}

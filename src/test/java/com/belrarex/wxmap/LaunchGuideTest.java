/*
 * Launches without attribution, consents, and checks that the guide has no fourth page dot before
 * stepping through its pages to the main screen.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;

/** S8: the guide steps through its pages (three for a user not attributed) and opens the main screen. */
public class LaunchGuideTest extends AppCase {
    @Test
    public void threePagesThenTheMainScreen() {
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> device.top() instanceof GuideActivity));
        assertNull(device.find("viewDot4"));
        stepsThrough("车道级导航", "历史影像记录");
    }
}

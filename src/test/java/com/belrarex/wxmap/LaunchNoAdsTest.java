/*
 * Launches with ads left off. After the splash has moved on, it checks that the backend recorded
 * no splash-ad load of class 10003 and no ad shown of any class.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;

import org.junit.Test;

import java.util.Map;

/** S5: with ads off the splash shows no splash ad and goes straight on. */
public class LaunchNoAdsTest extends AppCase {
    @Test
    public void adsOffGoStraightOn() {
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertEquals(0, device.backend.records("ad_load").stream()
                .filter(r -> "10003".equals(((Map<?, ?>) r.get("params")).get("class"))).count());
        assertEquals(0, device.backend.records("ad_showed").size());
    }
}

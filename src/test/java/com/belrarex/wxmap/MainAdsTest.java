package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.GuideActivity;

import org.junit.Test;

import java.util.Map;

/** H6: entering the main screen runs its chain of up to three interstitials. */
public class MainAdsTest extends AppCase {
    private long shown(String adClass) {
        return device.backend.records("ad_showed").stream()
                .filter(r -> adClass.equals(((Map<?, ?>) r.get("params")).get("class"))).count();
    }

    @Test
    public void enteringTheMainScreenShowsThreeInterstitials() {
        device.backend.setAdsOpen(true);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> device.top() instanceof GuideActivity));
        assertEquals(0, shown("10001"));
        for (int i = 0; i < 3; i++) device.tap("ivNext", null);
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(device.waitFor(5000, () -> shown("10001") == 3));
        device.waitMs(500);
        assertEquals(3, shown("10001"));
    }
}

/*
 * Launches with ads on and counts the backend's splash-ad records. Exactly two must have shown in
 * total, counted again 300 ms after the first count reaches two so that a late third would be
 * caught. Two must have been loaded before the visitor login record.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.activity.SplashActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** S5: with ads on two splash ads run in a row before the next screen. */
public class LaunchAdsTest extends AppCase {
    /** The splash-ad records (class 10003) of a kind among the first n records. */
    private long splash(List<Map<String, Object>> records, int n, String kind) {
        // subList(0, n) keeps only the records before position n, so for n = 5 it counts among
        // records 0 to 4. An n beyond the list size, or a visitor index of -1, throws.
        return records.subList(0, n).stream().filter(r -> kind.equals(r.get("kind"))
                && "10003".equals(((Map<?, ?>) r.get("params")).get("class"))).count();
    }

    @Test
    public void adsOnShowTwoSplashAdsThenTheNextScreen() {
        device.backend.setAdsOpen(true);
        device.launch();
        agree();
        assertTrue(device.waitFor(10000, () -> !(device.top() instanceof SplashActivity)));
        assertTrue(device.waitFor(5000, () -> splash(device.backend.records(null), device.backend.records(null).size(), "ad_showed") == 2));
        device.waitMs(300);
        List<Map<String, Object>> records = device.backend.records(null);
        assertEquals(2, splash(records, records.size(), "ad_showed"));
        // Both splash ads were requested before the visitor login that picks the next screen.
        int visitor = records.indexOf(device.backend.records("visitor").get(0));
        assertEquals(2, splash(records, visitor, "ad_load"));
        assertTrue(splash(records, visitor, "ad_showed") >= 1);
    }
}

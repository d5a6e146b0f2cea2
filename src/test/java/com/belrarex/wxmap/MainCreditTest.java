/*
 * Checks that a credit price reads 0 before the main screen is entered and that entering it fills
 * the lookup. After that, one feature costs 3, another 10, and a name the server never listed
 * still reads 0.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrarex.wxmap.utlis.HelperUtils;

import org.junit.Test;

/** H5: the credit prices the server lists are kept for HelperUtils.getCreditScore. */
public class MainCreditTest extends MainCase {
    @Test
    public void creditPricesAreKept() {
        assertEquals(0, HelperUtils.getCreditScore("历史影像"));
        toMainScreen();
        // The prices arrive after the main screen opens, so the first one is polled; the rest are
        // read once it has landed.
        assertTrue(device.waitFor(5000, () -> HelperUtils.getCreditScore("历史影像") == 3));
        assertEquals(10, HelperUtils.getCreditScore("姓氏头像"));
        assertEquals(0, HelperUtils.getCreditScore("无此功能"));
    }
}

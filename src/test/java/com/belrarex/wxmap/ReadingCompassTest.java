/*
 * Opens the readings on the compass tab and waits for the 90° heading to appear. It then checks
 * the four section titles and the text of the first two sections.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J21: the compass tab fetches the readings and shows the four sections for the current heading. */
public class ReadingCompassTest extends MainCase {
    @Test
    public void compassTabShowsTheReadingForTheHeading() {
        openReadings();
        device.tap("llLpJd", null);
        // The reading is fetched, so this polls until it shows the heading.
        assertTrue(device.show(), device.waitFor(5000, () -> text("tv1").contains("90°")));
        assertEquals("坐向", text("tvTitle1"));
        assertEquals("坐酉向卯（90°）", text("tv1"));
        assertEquals("卦位", text("tvTitle2"));
        assertEquals("向震卦，坐兑卦", text("tv2"));
        assertEquals("五行", text("tvTitle3"));
        assertEquals("解读", text("tvTitle4"));
    }
}

/*
 * Opens the explore feed from home and waits for the server's data to fill the section titles. It
 * then checks both recommendation rails by their adapters' item counts and by names found in the
 * view dump.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.MapExploreActivity;

import org.junit.Test;

/** J16: the explore feed shows the server's albums and its two recommendation rails. */
public class ExploreFeedTest extends MainCase {
    @Test
    public void showsAlbumsAndRails() {
        toHome();
        device.tap("llTansuo", null);
        assertTrue(device.top() instanceof MapExploreActivity);
        // The wait is on the first title because the feed fills after a fetch; the later checks
        // assume that fetch is done.
        assertTrue(device.show(), device.waitFor(5000, () -> "专题精选".equals(text("tvTitle1"))));
        assertEquals("地理奇观", text("tvTitle2"));
        assertEquals("城市变迁", text("tvTitle3"));
        assertEquals("热门推荐", text("tvTitle4"));
        assertEquals("更多精彩", text("tvTitle5"));
        // Single videos and first episodes in the first rail, later episodes in the second.
        assertEquals(5, ((RecyclerView) device.find("rvList1")).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) device.find("rvList2")).getAdapter().getItemCount());
        // show() lists each view as its id, class and quoted text, which these substrings match.
        assertTrue(device.show().contains("tvName AppCompatTextView \"航拍长江三峡\""));
        assertTrue(device.show().contains("tvName AppCompatTextView \"青藏高原的冰川\""));
    }
}

/*
 * Opens the VR spot list from home and pages it from the server. Page 1 holds ten spots with
 * pictures, loading more appends six to reach 16, a further load adds nothing, and pull to refresh
 * goes back to the first ten. Touching a spot opens the panorama screen with the spot's name
 * passed as the title extra.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.VrMapActivity;
import com.belrarex.wxmap.activity.VrMapDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/** J14: the VR spot list pages from the server; pull to refresh, load more, and a tap opens the panorama. */
public class VrListTest extends MainCase {
    @Test
    public void pagesRefreshesAndOpensASpot() {
        toHome();
        device.tap("llVr", null);
        assertTrue(device.top() instanceof VrMapActivity);
        RecyclerView list = (RecyclerView) device.find("rvList");
        // Polls because the first page reaches the adapter asynchronously.
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));
        assertTrue(device.show().contains("tvName AppCompatTextView \"天安门广场\""));
        // Each row's picture is drawn from its vr_url.
        assertTrue(device.waitFor(5000, () -> ((ImageView) list.getChildAt(0).findViewById(R.id.ivBg)).getDrawable() != null));

        // Loading more appends page 2, the last six spots; once more ends loading with nothing added.
        RefreshLayout refresh = (RefreshLayout) device.find("srlRefresh");
        // autoLoadMore returns true when the layout starts a load.
        assertTrue(refresh.autoLoadMore());
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 16 && refresh.getState() == RefreshState.None));
        assertTrue(refresh.autoLoadMore());
        // The next page is empty, so loading ends with the count unchanged.
        assertTrue(device.waitFor(5000, () -> refresh.getState() == RefreshState.None));
        // A short wait, so any late append would show up in the count.
        device.waitMs(300);
        assertEquals(16, list.getAdapter().getItemCount());

        // Pull to refresh goes back to page 1 alone.
        assertTrue(refresh.autoRefresh());
        // Refresh replaces the list rather than adding to it, so the count drops back to 10.
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None));

        device.touch("tvName", "故宫博物院");
        assertTrue(device.show(), device.top() instanceof VrMapDetailActivity);
        assertEquals("故宫博物院", device.top().getIntent().getStringExtra("title"));
    }
}

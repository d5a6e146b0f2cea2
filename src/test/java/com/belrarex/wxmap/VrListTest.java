package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.VrMapActivity;
import com.belrarex.wxmap.activity.VrMapDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/** J14: the VR spot list pages from the server; pull to refresh, load more, and a tap opens the panorama. */
public class VrListTest extends AppCase {
    @Test
    public void pagesRefreshesAndOpensASpot() {
        toMainScreen();
        device.tap("llVr", null);
        assertTrue(device.top() instanceof VrMapActivity);
        RecyclerView list = (RecyclerView) device.find("rvList");
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));
        System.out.println("VR1\n" + device.show());

        // Loading more appends page 2 (the last six spots); one more ends with nothing to add.
        RefreshLayout refresh = (RefreshLayout) device.find("srlRefresh");
        System.out.println("DBG before " + dbg(refresh));
        System.out.println("DBG auto " + refresh.autoLoadMore() + " " + dbg(refresh));
        device.waitMs(1000);
        System.out.println("DBG after " + dbg(refresh));
        assertTrue(device.show(), device.waitFor(5000, () -> list.getAdapter().getItemCount() == 16));
        System.out.println("VR2 " + refresh.getState());
        refresh.autoLoadMore();
        device.waitMs(500);
        System.out.println("VR3 " + refresh.getState() + " " + list.getAdapter().getItemCount());
        // Pull to refresh goes back to page 1 alone.
        refresh.autoRefresh();
        assertTrue(device.waitFor(5000, () -> list.getAdapter().getItemCount() == 10));
        System.out.println("VR4 " + refresh.getState());

        device.touch("tvName", "故宫博物院");
        System.out.println("VR5\n" + device.show());
        assertTrue(device.top() instanceof VrMapDetailActivity);
    }

    static String dbg(Object o) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"mState", "mViceState", "mEnableLoadMore", "mFooterNoMoreData", "mEnablePureScrollMode", "mFooterHeight", "mRefreshFooter", "mSpinner", "reboundAnimator", "mLoadMoreListener"}) {
            try {
                java.lang.reflect.Field fl = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField(f);
                fl.setAccessible(true);
                sb.append(f).append('=').append(fl.get(o)).append(' ');
            } catch (Exception e) { sb.append(f).append("=?").append(' '); }
        }
        return sb.toString();
    }
}

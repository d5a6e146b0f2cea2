/*
 * Opens the notices list from the account screen and checks that three notices show, with a known
 * date and text. It then withdraws the backend's notices and reopens the list. The view model's
 * list must be empty, the empty-state text must show and the list view must be gone.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.NoticeListActivity;
import com.belrarex.wxmap.activity.UserInfoActivity;

import org.junit.Test;

/** J29: the notices list from the account screen, and its empty state when there are none. */
public class AccountNoticesTest extends AccountCase {
    @Test
    public void listsNoticesOrSaysThereAreNone() {
        toAccountScreen();
        device.tap("llXxtz", null);
        assertTrue(device.top() instanceof NoticeListActivity);
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("rvList") != null));
        RecyclerView list = (RecyclerView) device.find("rvList");
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(device.show(), device.show().contains("2024-05-20 09:30:00")
                && device.show().contains("历史影像功能上线，可对比城市多年变化。"));
        assertNull(device.find("tvEmpty"));

        device.tap("ivBack", null);
        assertTrue(device.top() instanceof UserInfoActivity);
        device.backend.setNoticesWithdrawn(true);
        device.tap("llXxtz", null);
        NoticeListActivity notices = (NoticeListActivity) device.top();
        // Waits on the view model rather than the screen, because in the empty case no rvList ever
        // appears. The value stays null until the load answers.
        assertTrue(device.waitFor(5000, () -> notices.viewModel.getNoticeListView().getValue() != null));
        assertTrue(notices.viewModel.getNoticeListView().getValue().isEmpty());
        assertEquals("暂无消息", text("tvEmpty"));
        assertNull(device.find("rvList"));
    }
}

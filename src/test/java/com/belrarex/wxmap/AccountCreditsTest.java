/*
 * Opens the credits wallet dialog directly over the account screen twice. The first time is for a
 * new user; the second comes after the backend records a purchase and a spend. Each time it checks
 * the totals and the record count of each history tab.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.dialog.MyBabyDialogFragment;

import org.junit.Test;

/** J32: the credits wallet shows the totals and the all / in / out history; a tab with no records shows none. */
public class AccountCreditsTest extends AccountCase {
    @Test
    public void showsTotalsAndHistory() {
        int uid = toAccountScreen(); // a new user gets 10 credits
        // Nothing in the app opens the wallet (see the closing note), so it is shown over the account screen.
        new MyBabyDialogFragment().show(((FragmentActivity) device.top()).getSupportFragmentManager(), "MyBabyDialogFragment");
        device.settle();
        RecyclerView first = (RecyclerView) device.find("rvList");
        // At first there is one record, the new-user gift, and the out tab shows none.
        assertTrue(device.show(), device.waitFor(5000, () -> first.getAdapter().getItemCount() == 1));
        device.tap("tvOut", null); // nothing spent yet
        assertTrue(device.show(), device.waitFor(5000, () -> first.getAdapter().getItemCount() == 0));
        device.tap("ivClose", null);

        // The backend adds a 100-credit purchase and a 4-credit spend, so a new dialog is opened
        // to show the updated figures.
        device.backend.payPlan(uid, "credit_100");
        device.backend.spendCredits(uid, 4, "历史影像");
        new MyBabyDialogFragment().show(((FragmentActivity) device.top()).getSupportFragmentManager(), "MyBabyDialogFragment");
        device.settle();
        // The total is 106 = 10 given + 100 bought − 4 spent. The figures below charge the spend
        // to the given credits (10 − 4 = 6) and leave the bought 100 whole.
        assertTrue(device.show(), device.waitFor(5000, () -> "106".equals(text("tvMoney"))));
        assertEquals("会员宝贝 0", text("tvVipNum"));
        assertEquals("购买宝贝 100", text("tvBuyNum"));
        assertEquals("赠送宝贝 6", text("tvGiveNum"));
        RecyclerView list = (RecyclerView) device.find("rvList");
        // Three records: the gift, the purchase and the spend.
        assertTrue(device.show(), device.waitFor(5000, () -> list.getAdapter().getItemCount() == 3));

        device.tap("tvIn", null);
        assertTrue(device.show(), device.waitFor(5000, () -> list.getAdapter().getItemCount() == 2));
        // The device.show() text is searched for the quoted titles and amounts: the in tab must
        // list the purchase and the gift but not the spend.
        assertTrue(device.show(), device.show().contains("\"购买积分\"") && device.show().contains("\"100\"")
                && device.show().contains("\"新用户赠送\"") && !device.show().contains("\"历史影像\""));

        device.tap("tvOut", null);
        assertTrue(device.show(), device.waitFor(5000, () -> list.getAdapter().getItemCount() == 1));
        assertTrue(device.show(), device.show().contains("\"历史影像\""));
        assertEquals("-4", text("tvNum"));

        device.tap("tvAll", null);
        assertTrue(device.show(), device.waitFor(5000, () -> list.getAdapter().getItemCount() == 3));
    }
}

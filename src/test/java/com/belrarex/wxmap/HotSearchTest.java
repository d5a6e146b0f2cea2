/*
 * Opens SearchActivity over the main screen three times. The first checks the list size, the
 * rounded banner and the hot badges, then follows a web item. The second follows the banner into a
 * main-screen tab. The third, with the banner withdrawn by the backend, checks that the list still
 * has four items. openSearch waits for the 历史影像 item to be shown before any check.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.SearchActivity;
import com.belrarex.wxmap.activity.WebViewActivity;

import org.junit.Test;

/** J19: the hot-topic page shows the banner and the hot list; a tap does the item's jump. */
public class HotSearchTest extends MainCase {
    @Test
    public void showsBannerAndListAndJumps() {
        toHome();
        Activity main = device.top();
        openSearch(main);
        RecyclerView more = (RecyclerView) device.find("rvMoreList");
        assertEquals(4, more.getAdapter().getItemCount());
        assertTrue(device.find("banner_image").getClipToOutline());
        // The hot badge only on hot items.
        assertEquals(2, device.show().split("ivHot ").length - 1);

        // A web item opens its page.
        device.touch("tvWord", "使用帮助");
        assertTrue(device.show(), device.top() instanceof WebViewActivity);
        assertEquals("https://api.example/static/page/help.html", device.top().getIntent().getStringExtra("url"));
        device.back();
        // back must return to the very same main activity, checked by identity and not by class.
        assertTrue(device.show(), device.top() == main);

        // The banner's item goes to a main-screen tab: the main screen gets that tab's index (the
        // device here brings up a new main screen for it; a phone hands it to the singleTask one).
        openSearch(main);
        device.tap("banner_image", null);
        assertTrue(device.show(), device.top() instanceof MainActivity);
        // The default 0 differs from the expected 2, so an intent without the extra cannot pass.
        assertEquals(2, device.top().getIntent().getIntExtra(Constants.jumpTabIndexKey, 0));

        // A config with no banner still fills the list.
        device.backend.setSearchBannerWithdrawn(true);
        openSearch(main);
        assertEquals(4, ((RecyclerView) device.find("rvMoreList")).getAdapter().getItemCount());
    }

    /** Nothing in the app opens this page (no view or event starts SearchActivity): started as the home would. */
    private void openSearch(Activity from) {
        from.startActivity(new Intent(from, SearchActivity.class));
        // settle lets the started activity come up before the wait polls show.
        device.settle();
        assertTrue(device.show(), device.waitFor(5000, () -> device.show().contains("\"历史影像\"")));
    }
}

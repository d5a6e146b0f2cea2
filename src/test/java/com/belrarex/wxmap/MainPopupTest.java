/*
 * Enters the main screen and checks the popup's first page: its titles, its picture once loaded,
 * and the three pages of the pager. Confirm then does the first page's jump, which opens the web
 * screen with the membership page and closes the popup.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.belrarex.wxmap.activity.WebViewActivity;

import org.junit.Test;

/** H4: the home popup shows the server's banners; confirm or a tap on a page does that banner's jump. */
public class MainPopupTest extends MainCase {
    @Test
    public void popupShowsTheBannersAndConfirmOpensThePage() {
        toMainScreen();
        awaitPopup();
        assertEquals("开通会员", text("tvTitle"));
        assertEquals("解锁全部功能", text("tvSubTitle"));
        // The banner's picture, which the server names and serves (through wxmap.backend).
        assertTrue(device.show(), device.waitFor(5000, () -> ((ImageView) device.find("banner_image")).getDrawable() != null));
        // The banner view's first child is a ViewPager2; its adapter count is the number of banner
        // pages.
        ViewPager2 pages = (ViewPager2) ((android.view.ViewGroup) device.find("bannerView")).getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Confirm follows the page being shown, the first one here.
        device.tap("ivConfirm", null);
        assertTrue(device.show(), device.top() instanceof WebViewActivity);
        assertEquals("https://api.example/static/page/vip.html", device.top().getIntent().getStringExtra("url"));
        assertNull(device.find("bannerView"));
    }
}

/*
 * Drives the route screen with no location fix. A long press on the home map opens a place sheet,
 * and its route button opens the route screen with an empty start and no plan drawn. Choosing a
 * start through address search plans at once. After leaving and reopening the screen, an end
 * chosen before any fix waits until device.gps delivers one, then is planned from my position.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.activity.DaoHangMapActivity;

import org.junit.Test;

/**
 * J1 without a location fix: the start asks for input, and the route is planned once a start is
 * chosen, or once the fix comes.
 */
public class RouteNoFixTest extends MainCase {
    @Test
    public void withoutAFixTheChosenStartPlansTheRoute() {
        toHome();
        // The long press passes the place to the page as JSON, with lng and lat as strings.
        device.page("longPress", "{\"lng\":\"116.3972\",\"lat\":\"39.9163\"}");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvDh") != null));
        device.tap("tvDh", null);
        assertTrue(device.top() instanceof DaoHangMapActivity);
        // Gives the screen time to look for a fix; none comes, so the start keeps its prompt text.
        device.waitMs(600);
        assertEquals("请输入起点", text("tvStart"));
        // No duration label means no route card has been planned yet.
        assertNull(device.find("tvDuring"));

        device.tap("tvStart", null);
        device.type("etAddress", "天安门");
        device.enter("etAddress");
        device.touch("tvName", "天安门广场");
        assertEquals("天安门广场", text("tvStart"));
        assertEquals("0.85公里", text("tvDistance"));
        // Three routes come back for the chosen pair, one card each in rvList.
        assertEquals(3, ((RecyclerView) device.find("rvList")).getAdapter().getItemCount());

        // No destination given: an end chosen before the fix is planned from my position once it comes.
        device.back();
        device.tap("llDh", null);
        device.waitMs(600);
        device.tap("tvEnd", null);
        device.type("etAddress", "故宫");
        device.enter("etAddress");
        device.touch("tvName", "故宫博物院");
        assertNull(device.find("tvDuring"));
        // The first fix arrives only now, so the pending end is planned from it.
        device.gps(39.9087, 116.3975);
        assertEquals("0.85公里", text("tvDistance"));
        assertEquals("我的位置", text("tvStart"));
    }
}

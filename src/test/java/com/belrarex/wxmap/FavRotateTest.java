/*
 * Takes the map screen through a rotation while a saved point's sheet sits over the long-press
 * sheet. A point is saved by name. Its marker id is taken from the stored markers, and the page's
 * clickPoint call opens its sheet. After device.rotate both sheets must come back with the same
 * point. The saved one must still delete, and the stored markers must end empty.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J4, J6, J8: the device turns while the point sheets show: each is rebuilt with its point, and the saved one still deletes. */
public class FavRotateTest extends FavCase {
    @Test
    public void pointSheetsOutliveARotation() {
        openMap();
        longPressMap("116.3972", "39.9163");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("llAddLike") != null));
        device.tap("llAddLike", null);
        device.type("etContent", "我的酒店");
        device.tap("tvSave", null); // the long-press sheet stays under the map
        // The marker id, for example poi3, is found by name in the stored marker list so the page
        // can be told which point was clicked.
        Matcher id = Pattern.compile("\"id\":\"(poi\\d+)\"").matcher(storedMarkers(".*我的酒店.*"));
        assertTrue(lastCall("addPoiMarkers"), id.find());
        device.page("clickPoint", "{\"pid\":\"" + id.group(1) + "\"}");
        assertTrue(device.show(), device.waitFor(5000, () -> text("tvName").equals("我的酒店")));

        device.rotate();
        // The rebuilt main screen shows the server's popup again; the user closes it first.
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("bannerView") != null));
        device.tap("ivClose", null);
        assertTrue(device.show(), device.waitFor(5000, () -> text("tvName").equals("我的酒店")));
        assertEquals("距你：0.85km", text("tvDistance"));
        device.tap("tvDel", null);
        assertTrue(device.show(), device.waitFor(3000, () -> device.find("tvDel") == null));
        assertEquals("经纬度: 116.3972,39.9163", text("tvJwd")); // the long-press sheet, rebuilt
        device.tap("ivClose", null);
        assertNull(device.show(), device.find("tvJwd"));
        // The rotation rebuilt the screen and its WebView, so scripts is read again from the
        // current mapWebView before the stored markers are checked.
        scripts = Device.scripts((WebView) device.find("mapWebView"));
        assertEquals("addPoiMarkers('[]')", storedMarkers("addPoiMarkers\\('\\[\\]'\\)"));
    }
}

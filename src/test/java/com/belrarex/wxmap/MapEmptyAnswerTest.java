/*
 * Places the fix in 苏州 and exercises two answers that come back empty. The fishing spots pass an
 * empty array to the page and raise a toast. In the history mode the city lookup lists no years
 * and leaves the default label. Crashes are recorded for the whole run, and the test requires
 * none.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Empty answers: my city (苏州, no hot city) lists no imagery years, and no fishing spots near me: the empty states, no error. */
public class MapEmptyAnswerTest extends MainCase {
    @Test
    public void noYearsAndNoSpotsShowTheEmptyStates() {
        // Collects uncaught throwables from here on; the last assertion requires the list to be
        // empty.
        java.util.List<Throwable> crashes = device.recordCrashes();
        toHome();
        device.gps(31.2989, 120.5853); // 苏州
        assertTrue(device.waitFor(5000, () -> !Constants.INSTANCE.getMapKey().isEmpty())); // the map token Main fetched
        WebView page = (WebView) device.find("mapWebView");

        // No fishing spot within 30 km: no markers, and the toast says so.
        device.tap("llDiaodian", null);
        assertTrue(device.waitFor(5000, () -> "附近暂无钓点".equals(ShadowToast.getTextOfLatestToast())));
        // Even an empty answer is passed to the page, as an empty JSON array.
        assertEquals("addDiaodianMarkers('[]')", shadowOf(page).getLastEvaluatedJavascript());
        // A second tap on llDiaodian leaves the fishing spots before the history mode opens.
        device.tap("llDiaodian", null);

        // 苏州 is no hot city: once the city list is in and my city looked up, no years are listed.
        device.tap("llLishi", null);
        // Opens the city list; its rows appearing shows that the list has loaded.
        device.tap("tvHotCity", null);
        assertTrue(device.waitFor(5000, () -> ((ViewGroup) device.find("rvList")).getChildCount() > 0));
        // Closes the list again; the 1 s wait gives the lookup of my city time to finish.
        device.tap("tvHotCity", null);
        device.waitMs(1000);
        // The label keeps its default because my city matched no hot city.
        assertEquals("选择城市", text("tvHotCity"));
        assertEquals(0, ((ViewGroup) device.find("rvYearList")).getChildCount());
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

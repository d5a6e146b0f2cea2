/*
 * Drives the historical imagery mode from a fix in 石家庄. My city's years are listed newest first,
 * and the newest is sent to the map page. The hot-city list holds each city once, and a pick lists
 * that city's years, where a year sends its tiles to the page. A city whose years request fails
 * lists none. Back clears the imagery and restores the normal controls.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** H13: historical imagery: my location's city and its years, the hot cities, another city's years, a year on the map page, back. */
public class MapHistoryTest extends MainCase {
    /**
     * Reads each row's TextView with id itemId, in list order. A missing list gives an empty
     * result, so waits can poll before the list exists.
     */
    private List<String> texts(String listId, String itemId) {
        List<String> out = new ArrayList<>();
        ViewGroup list = (ViewGroup) device.find(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(
                    list.getResources().getIdentifier(itemId, "id", list.getContext().getPackageName()))).getText().toString());
        }
        return out;
    }

    @Test
    public void listsCityYearsAndShowsAYearOnTheMap() {
        java.util.List<Throwable> crashes = device.recordCrashes();
        toHome();
        device.gps(38.0428, 114.5149); // 石家庄
        assertTrue(device.waitFor(5000, () -> !Constants.INSTANCE.getMapKey().isEmpty())); // the map token Main fetched
        WebView page = (WebView) device.find("mapWebView");

        // My location's city, its years (newest first) and its newest imagery on the map page.
        device.tap("llLishi", null);
        // My city's three years are polled for, newest first.
        assertTrue(device.show(), device.waitFor(5000, () -> texts("rvYearList", "tvYear").equals(List.of("2022", "2019", "2016"))));
        assertEquals("石家庄", text("tvHotCity"));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The last script call shows the 2022 tiles for my city.
        assertTrue(js, js.startsWith("showHistoryMap(") && js.contains("/history/tiles/2022/") && js.contains("\"city\":\"shijiazhuang\""));

        // The hot cities: each once, the municipalities too.
        device.tap("tvHotCity", null);
        List<String> hot = texts("rvList", "tvCity");
        assertTrue(hot.toString(), hot.containsAll(List.of("合肥", "北京", "重庆", "广州")));
        // 北京 appears exactly once, even though it is a municipality.
        assertEquals(hot.toString(), 1, Collections.frequency(hot, "北京"));

        device.touch("tvCity", "北京");
        // Choosing a city closes the list.
        assertNull(device.find("rvList"));
        // 北京 lists seven years.
        assertTrue(device.waitFor(5000, () -> texts("rvYearList", "tvYear").size() == 7));
        assertEquals("北京", text("tvHotCity"));
        device.touch("tvYear", "2015");
        js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("showHistoryMap(") && js.contains("/history/tiles/2015/") && js.contains("\"time\":\"2015\""));

        // A city whose years are refused (the answer holds no years for it): no years listed, no crash.
        device.backend.setForceCode("plus/v1/time-series/history/years/city/guangzhou", 500);
        device.tap("tvHotCity", null);
        device.touch("tvCity", "广州");
        // The 1 s wait lets the failed request finish before the list is read.
        device.waitMs(1000);
        assertEquals("广州", text("tvHotCity"));
        assertEquals(List.of(), texts("rvYearList", "tvYear"));

        // Back leaves the mode: the imagery goes and the normal controls are back.
        device.tap("ivHistoryBack", null);
        // Back sends clearHistoryMap() to the page and hides the history controls.
        assertEquals("clearHistoryMap()", shadowOf(page).getLastEvaluatedJavascript());
        assertNull(device.find("clHistory"));
        assertNotNull(device.find("llLishi"));
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

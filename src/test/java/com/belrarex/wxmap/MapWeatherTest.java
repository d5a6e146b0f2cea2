/*
 * With a fix at 天安门广场, the weather tap sends the page this hour's gust layer along with its colour
 * scale. It then opens the dialog with my address, 24 hourly rows and 15 daily rows. A second tap
 * clears the layer. When the layer's range request fails, the page is only ever told to clear, and
 * no crash is recorded.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrarex.wxmap.utlis.HelperUtils;

import org.junit.Test;

/** H15: the weather layer of this hour on the map page, and the weather dialog with the 24-hour and 15-day forecasts. */
public class MapWeatherTest extends MainCase {
    @Test
    public void showsTheLayerAndTheForecasts() {
        java.util.List<Throwable> crashes = device.recordCrashes();
        toHome();
        device.gps(39.9087, 116.3975); // 天安门广场
        assertTrue(device.waitFor(5000, () -> !Constants.INSTANCE.getMapKey().isEmpty())); // the map token Main fetched
        WebView page = (WebView) device.find("mapWebView");

        // The layer of this hour (the hour may turn while the tap runs).
        String hour = HelperUtils.getCurrentHourStamp();
        device.tap("llTianqi", null);
        String hourAfter = HelperUtils.getCurrentHourStamp();
        assertTrue(device.waitFor(5000, () -> shadowOf(page).getLastEvaluatedJavascript().startsWith("showWeather(")));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // Either stamp is accepted; for example, a tap that starts at :59 and ends at :00 yields
        // two different hours.
        assertTrue(js, (js.contains("/meteorology/v1/tiles/gust/" + hour + "/") || js.contains("/meteorology/v1/tiles/gust/" + hourAfter + "/"))
                && js.contains("\"startValue\":\"0\"")
                && js.contains("\"colors\":[\"#"));

        // The weather dialog: my address, 24 hours and 15 days.
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("rvListDays") != null
                && ((RecyclerView) device.find("rvListDays")).getAdapter().getItemCount() == 15
                && ((RecyclerView) device.find("rvListToday")).getAdapter().getItemCount() == 24));
        // The address comes from the fix.
        assertEquals("北京市东城区天安门广场", text("tvAddress"));
        String first = text("tvHour");
        assertTrue(first, first.matches("\\d\\d:00"));
        assertTrue(text("tvTemp").matches("-?\\d+°"));
        assertTrue(text("tvDate").matches("\\d\\d/\\d\\d"));
        device.tap("ivClose", null);
        // The close button removes the dialog.
        assertEquals(null, device.find("rvListDays"));

        // A refused layer request (an error answer has no urls): no layer, no crash.
        device.tap("llTianqi", null);
        // A second tap takes the layer away.
        assertEquals("clearWeather()", shadowOf(page).getLastEvaluatedJavascript());
        device.backend.setForceCode("meteorology/v1/view/module/sev/gfs/gust/range", 500);
        device.tap("llTianqi", null);
        device.waitMs(1000);
        // The last call is still clearWeather(), so no showWeather was sent after the error.
        assertEquals("clearWeather()", shadowOf(page).getLastEvaluatedJavascript());
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

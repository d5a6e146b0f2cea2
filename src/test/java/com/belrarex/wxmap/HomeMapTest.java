package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;

/** H11: the home map page loads with the map token; zoom, 3D, the layer picker and locate act on it; the fix moves my location. */
public class HomeMapTest extends MainCase {
    private WebView page;

    private String js() {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void mapLoadsWithTheTokenAndTheControlsActOnIt() throws Exception {
        toHome();
        page = (WebView) device.find("mapWebView");
        assertEquals("file:///android_asset/map/index.html", shadowOf(page).getLastLoadedUrl());
        // The server's td_token for this user and device (v1/user/getMapToen).
        String key = "td_token" + device.backend.userIdOfDevice(ANDROID_ID) + ":" + ANDROID_ID;
        String token = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))));
        assertTrue(device.waitFor(5000, () -> token.equals(Constants.INSTANCE.getMapKey())));
        assertTrue(js(), js().startsWith("initMap('{\"tdToken\":\"" + token + "\""));

        device.gps(39.9087, 116.3975);
        assertTrue(js(), js().startsWith("setArrowAngle('{\"lng\":\"116.3975\",\"lat\":\"39.9087\""));
        device.tap("ivAdd", null);
        assertEquals("zoomIn()", js());
        device.tap("ivReduce", null);
        assertEquals("zoomOut()", js());
        device.tap("ll3D", null);
        assertEquals("switch3D('true')", js());
        device.tap("llLayer", null);
        device.touch("tvName", "普通地图");
        assertEquals("changeMapLayer('{\"index\":2}')", js());

        device.gps(31.2304, 121.4737);
        device.tap("llLocation", null);
        assertTrue(js(), js().startsWith("showLocation('{\"lng\":\"121.4737\",\"lat\":\"31.2304\",\"zoom\":17"));
        // show lists what the page was given under it.
        String shown = device.show();
        assertTrue(shown, shown.matches("(?s).*mapWebView WebView\n +url file:///android_asset/map/index.html\n.*"
                + " js zoomIn\\(\\)\n.* js changeMapLayer\\('\\{\"index\":2\\}'\\)\n.* js showLocation\\('\\{\"lng\":\"121.4737\".*"));
    }
}

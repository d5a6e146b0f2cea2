/*
 * Checks the home map page from start to finish: the WebView loads the bundled index.html, the map
 * key becomes the server's token, and initMap receives it. Each control is then touched, and the
 * WebView's last evaluated script is compared right after. Every check must therefore follow its
 * own action before another script runs. Trips to VrMapActivity, TrackListActivity and
 * DaoHangMapActivity each return with back, and a final dump of show confirms the scripts the page
 * received.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrarex.wxmap.activity.DaoHangMapActivity;
import com.belrarex.wxmap.activity.TrackListActivity;
import com.belrarex.wxmap.activity.VrMapActivity;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * H11: the home map page loads with the map token; zoom, 3D, the layer picker and locate act on it; the fix moves my location.
 * On Robolectric's screen, the console's 320x470, a finger reaches each control with the banner ad shown: none covers another.
 */
public class HomeMapTest extends MainCase {
    /**
     * Set by the test once home is reached, and js reads from it, so js cannot be called before
     * that.
     */
    private WebView page;

    private String js() {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void mapLoadsWithTheTokenAndTheControlsActOnIt() throws Exception {
        device.backend.setAdsOpen(true);
        toHome();
        page = (WebView) device.find("mapWebView");
        assertEquals("file:///android_asset/map/index.html", shadowOf(page).getLastLoadedUrl());
        // The server's td_token for this user and device (v1/user/getMapToen).
        String key = "td_token" + device.backend.userIdOfDevice(ANDROID_ID) + ":" + ANDROID_ID;
        // The token is the MD5 of the key as 32 lowercase hex digits, and %032x keeps any leading
        // zeros. For user 7 the hashed key is td_token7: followed by ANDROID_ID.
        String token = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))));
        assertTrue(device.waitFor(5000, () -> token.equals(Constants.INSTANCE.getMapKey())));
        assertTrue(js(), js().startsWith("initMap('{\"tdToken\":\"" + token + "\""));

        device.gps(39.9087, 116.3975);
        assertTrue(js(), js().startsWith("setArrowAngle('{\"lng\":\"116.3975\",\"lat\":\"39.9087\""));
        ViewGroup banner = (ViewGroup) device.find("banner_container");
        // The banner is waited for before any touch, so the touches run against a layout that
        // includes it.
        assertTrue(device.show(), device.waitFor(5000, () -> banner.getChildCount() > 0));
        device.touch("ivAdd", null);
        assertEquals("zoomIn()", js());
        device.touch("ivReduce", null);
        assertEquals("zoomOut()", js());
        device.touch("llJwx", null);
        assertEquals("showGraticule('true')", js());
        device.touch("llLike", null);
        assertTrue(device.find("ivLike").isSelected());
        device.touch("llJiejing", null);
        assertNotNull(device.find("llStreet"));
        device.touch("llVr", null);
        assertTrue(device.top() instanceof VrMapActivity);
        device.back();
        device.touch("llTrack", null);
        device.touch("tvMyTrack", null);
        assertTrue(device.top() instanceof TrackListActivity);
        device.back();
        device.touch("llDh", null);
        assertTrue(device.show(), device.top() instanceof DaoHangMapActivity);
        device.back();
        device.touch("ll3D", null);
        assertEquals("switch3D('true')", js());
        device.touch("llLayer", null);
        device.touch("tvName", "普通地图");
        assertEquals("changeMapLayer('{\"index\":2}')", js());

        // This second fix is far from the first, so showLocation must carry the new coordinates
        // and not the earlier ones.
        device.gps(31.2304, 121.4737);
        device.tap("llLocation", null);
        assertTrue(js(), js().startsWith("showLocation('{\"lng\":\"121.4737\",\"lat\":\"31.2304\",\"zoom\":17"));
        // show lists what the page was given under it.
        String shown = device.show();
        // (?s) lets .* cross line breaks, and the pattern requires the url line and then the three
        // scripts in this order.
        assertTrue(shown, shown.matches("(?s).*mapWebView WebView\n +url file:///android_asset/map/index.html\n.*"
                + " js zoomIn\\(\\)\n.* js changeMapLayer\\('\\{\"index\":2\\}'\\)\n.* js showLocation\\('\\{\"lng\":\"121.4737\".*"));
    }
}

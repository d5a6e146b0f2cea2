/*
 * Shared steps for the favourite tests. openMap reaches the map, captures the list of scripts the
 * app hands its WebView and sets a GPS fix. Tests then send page events with page(), read the page
 * calls back with lastCall, and use storedMarkers to make the app reload saved markers from the
 * database. sharedKmlRing checks that the latest WeChat share points at the KML file, then parses
 * that file's ring.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.StandInWXApi;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The home map with favourites and tracks. The map page's script does not run under Robolectric:
 * what the app hands the page is recorded (Device.scripts), and what the page reports on a user's
 * gesture is sent to the app's JavascriptInterface "android" as the page would (see assets/map/index.html).
 */
abstract class FavCase extends AppCase {
    static final double HOME_LAT = 39.9087, HOME_LNG = 116.3975; // 天安门广场
    /** Every script the app has handed the home map page, oldest first. */
    List<String> scripts;

    /** First start to the home map, with a location fix at home. */
    void openMap() {
        toMainScreen();
        // scripts is taken before the fix is sent, so calls made in answer to the fix are recorded
        // too; the list grows as the app hands the page more scripts.
        scripts = Device.scripts((WebView) device.find("mapWebView"));
        device.gps(HOME_LAT, HOME_LNG);
    }

    /** The user long-presses the map at that point (the page reports the point it shows there). */
    void longPressMap(String lng, String lat) {
        // The coordinates go out as the strings given, so the page reports exactly what the test
        // passes, e.g. "116.3972".
        device.page("longPress", "{\"lng\":\"" + lng + "\",\"lat\":\"" + lat + "\"}");
    }

    /**
     * The favourites the map shows from the database: the 收藏 button off and on again (it is on
     * after a save), then the markers the app hands the page; again while they do not match regex
     * (a write the app has just started may still be running), up to 5 s.
     */
    String storedMarkers(String regex) {
        long end = System.currentTimeMillis() + 5000;
        do {
            // Only scripts after this index count, so an older addPoiMarkers call cannot satisfy
            // the wait.
            int before = scripts.size();
            device.tap("llLike", null);
            device.tap("llLike", null);
            // Waits up to 3 s for the toggle to hand the page a new addPoiMarkers call.
            device.waitFor(3000, () -> scripts.subList(before, scripts.size()).stream().anyMatch(s -> s.startsWith("addPoiMarkers(")));
        } while (!lastCall("addPoiMarkers").matches(regex) && System.currentTimeMillis() < end);
        return lastCall("addPoiMarkers");
    }

    /**
     * The KML file last shared to WeChat (the file its FileProvider content URI stands for): the
     * coordinate tuples ("lng,lat") of its LinearRing.
     */
    List<String> sharedKmlRing() throws Exception {
        List<BaseReq> sent = StandInWXApi.sentRequests();
        // The latest request is taken as the share; the cast fails if a request of another type
        // came last.
        SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(null), "掌上卫星地图_运动轨迹.kml");
        // The share's webpageUrl must be this file's content URI, so the file parsed below is the
        // one shared.
        assertEquals(FileProvider.getUriForFile(app, "com.belrarex.wxmap.fileprovider", file).toString(),
                ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        Document kml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        Element ring = (Element) kml.getElementsByTagName("LinearRing").item(0);
        // Takes the first coordinates text of the first LinearRing and splits it on any
        // whitespace: "116.39,39.90 116.40,39.91" gives two tuples.
        return Arrays.asList(ring.getElementsByTagName("coordinates").item(0).getTextContent().trim().split("\\s+"));
    }

    /** The last call of the page function fn, or "" (e.g. "addPoiMarkers('[…]')"). */
    String lastCall(String fn) {
        // Scans from newest to oldest; the "(" suffix stops fn from matching a longer function
        // name that begins with it.
        for (int i = scripts.size() - 1; i >= 0; i--) {
            if (scripts.get(i).startsWith(fn + "(")) return scripts.get(i);
        }
        return "";
    }
}

/*
 * Drives a first start to fixed starting screens, each helper building on the one before it.
 * toHome enters the main screen through AppCase's toMainScreen, waits for the server's popup and
 * closes it. toRouteScreen and openReadings start from toHome, set a location fix and then walk
 * the UI to their screen. Each wait polls the device up to a timeout and fails with device.show()
 * as its message.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

/** The main screen as a first start reaches it, with the home popup the server sends closed by the user. */
public abstract class MainCase extends AppCase {
    /**
     * Device id that the popup tests hand to the backend when they set up the user's state.
     */
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /** Waits for the home popup (H4) the server sends on entering the main screen. */
    protected void awaitPopup() {
        // The popup shows once the server's banners arrive, so this polls for bannerView for up to
        // 5 s rather than checking once.
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("bannerView") != null));
    }

    protected void toHome() {
        toMainScreen();
        awaitPopup();
        // Closes the popup so that callers start from the bare home screen.
        device.tap("ivClose", null);
    }

    /** The route screen (J1) from home with a fix at 天安门广场: a long press at 故宫 (reported by the map page), then its sheet's 导航; routes planned. */
    protected void toRouteScreen() {
        toHome();
        // The fix is set before the long press, so the sheet and the planned routes start from a
        // known position.
        device.gps(39.9087, 116.3975);
        // Delivered as the map page reports it: a JSON object whose lng and lat are strings.
        device.page("longPress", "{\"lng\":\"116.3972\",\"lat\":\"39.9163\"}");
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("tvDh") != null));
        device.tap("tvDh", null);
        // The tap on tvDh opens the route screen at once, so it is checked without waiting; the
        // planned routes arrive later, when tvDuring appears.
        assertTrue(device.top() instanceof com.belrarex.wxmap.activity.DaoHangMapActivity);
        assertTrue(device.show(), device.waitFor(3000, () -> device.find("tvDuring") != null));
    }

    /** The readings screen from the home compass, with a location fix and a heading of 90°. */
    protected void openReadings() {
        toHome();
        device.gps(39.9087, 116.3975);
        // The heading is set before the compass opens, so the readings are for 90°.
        device.heading(90);
        device.tap("llLuopan", null);
        device.tap("llJieDu", null);
        assertTrue(device.show(), device.waitFor(5000, () -> device.top() instanceof com.belrarex.wxmap.activity.JieDuActivity));
    }
}

package com.belrarex.wxmap;

import static org.junit.Assert.assertTrue;

/** The main screen as a first start reaches it, with the home popup the server sends closed by the user. */
public abstract class MainCase extends AppCase {
    static final String ANDROID_ID = "a1b2c3d4e5f60718";

    /** Waits for the home popup (H4) the server sends on entering the main screen. */
    protected void awaitPopup() {
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("bannerView") != null));
    }

    protected void toHome() {
        toMainScreen();
        awaitPopup();
        device.tap("ivClose", null);
    }

    protected String text(String id) {
        return ((android.widget.TextView) device.find(id)).getText().toString();
    }
}

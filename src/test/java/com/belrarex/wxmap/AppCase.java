/*
 * Base for tests that run the whole app under Robolectric. Each test gets a fresh Device, whose
 * backend is stopped after the test, with WebView shadowed by Device.WebPage. The helpers build on
 * that Device to drive a first start (consent, guide, location permission) and to read the screen
 * and the backend's report records.
 */
package com.belrarex.wxmap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A test that runs the app as it starts on a device, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.WebPage.class)
public abstract class AppCase {
    protected Device device;

    @Before
    public void startDevice() {
        device = new Device(0);
    }

    @After
    public void stopDevice() {
        // Runs after every test, a failed one included, so the backend started in startDevice is
        // always stopped.
        device.stop();
    }

    /** Agrees to the privacy policy on the consent screen of a first start. */
    protected void agree() {
        device.tap("rlConfirm", null);
    }

    /** A first start up to the main screen: agree to the policy, step through the guide, allow the location the home map asks for. */
    protected void toMainScreen() {
        device.launch();
        agree();
        // The wait ends on either outcome, because a start may skip the guide. Its result is not
        // checked; the loop and the assertion below decide.
        device.waitFor(10000, () -> device.top() instanceof MainActivity || device.find("ivNext") != null);
        // At most five taps, so a guide that never ends fails the main-screen assertion instead of
        // looping forever.
        for (int i = 0; i < 5 && device.find("ivNext") != null; i++) device.tap("ivNext", null);
        org.junit.Assert.assertTrue(device.show(), device.waitFor(5000, () -> device.top() instanceof MainActivity));
        device.answerPermissions(true);
    }

    /** The classes of the splash ads (10003) and interstitials (10001) with that report ("ad_showed", or "ad_load": asked for), in order. */
    protected java.util.List<Object> ads(String kind) {
        // Each record's params map carries the class. Other classes are dropped, and the stream
        // keeps the backend's record order.
        return device.backend.records(kind).stream().map(r -> ((java.util.Map<?, ?>) r.get("params")).get("class"))
                .filter(c -> "10003".equals(c) || "10001".equals(c)).collect(java.util.stream.Collectors.toList());
    }

    /** The text of the visible view with that id name, or "" when none is on screen. */
    protected String text(String id) {
        android.widget.TextView v = (android.widget.TextView) device.find(id);
        return v == null ? "" : v.getText().toString();
    }

    /** Steps through the guide's pages, checking each title, and on to the main screen. */
    protected void stepsThrough(String... titles) {
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) device.find("viewPager2");
        for (int i = 0; i < titles.length; i++) {
            device.tap("ivNext", null);
            // Each tap must move the pager by exactly one page: after tap i+1 the pager is on page
            // i+1. titles therefore lists the pages from the second one on.
            org.junit.Assert.assertEquals(i + 1, pager.getCurrentItem());
            org.junit.Assert.assertEquals(titles[i], ((android.widget.TextView) device.find("tvGuideTitle")).getText().toString());
        }
        device.tap("ivNext", null);
        org.junit.Assert.assertTrue(device.top() instanceof MainActivity);
    }
}

package com.belrarex.wxmap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test that runs the app as it starts on a device, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected Device device;

    @Before
    public void startDevice() {
        device = new Device(0);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** Agrees to the privacy policy on the consent screen of a first start. */
    protected void agree() {
        device.tap("rlConfirm", null);
    }
}

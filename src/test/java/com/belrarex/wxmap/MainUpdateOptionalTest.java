/*
 * The backend offers version 1.2.0 as an update that is not forced. The dialog then carries a
 * channel control, and tapping it removes the dialog.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** H3: an update that is not forced can be closed. */
public class MainUpdateOptionalTest extends MainCase {
    @Test
    public void optionalUpdateCanBeClosed() {
        // The update is offered once home is reached.
        device.backend.setLatestVersion("1.2.0", 2, 0);
        toHome();
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("channel") != null));
        device.tap("channel", null);
        assertNull(device.find("version_name"));
    }
}

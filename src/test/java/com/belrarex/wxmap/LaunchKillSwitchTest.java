/*
 * Forces code 999 on the preferences answer, then consents under a SecurityManager. The manager
 * records the first System.exit status and throws instead of exiting, so the JVM running the tests
 * keeps going. It is restored in finally, and the exit status must be 0 with no activity left.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** S3: a response with code 999 closes every screen and ends the app. */
public class LaunchKillSwitchTest extends AppCase {
    @Test
    @SuppressWarnings("removal")
    public void code999EndsTheApp() {
        device.backend.setForceCode("api/app/preferences", 999);
        device.launch();
        AtomicInteger exit = new AtomicInteger(-1);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exit.compareAndSet(-1, status);
                throw new SecurityException("exit " + status);
            }

            // Allowing every other permission keeps the rest of the app and test running under
            // this manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            agree();
            assertTrue(device.waitFor(10000, () -> exit.get() != -1));
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exit.get());
        device.settle();
        assertNull(device.top());
    }
}

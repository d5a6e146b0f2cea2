/*
 * Launches a first start, taps refuse on the consent screen, and checks that the app asks the JVM
 * to exit with status 0 and that the agreement flag was never written. A temporary SecurityManager
 * turns the exit into an Exited exception, so the test run survives it.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belrarex.wxmap.db.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** S1: refusing the privacy policy ends the app and stores nothing. */
public class ConsentRefuseTest extends AppCase {
    static final class Exited extends SecurityException {
        final int status;

        Exited(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void refusingEndsTheApp() {
        device.launch();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new Exited(status);
            }

            // Every other permission check passes, so only the exit is intercepted.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            device.find("tvCancel").performClick();
            fail("the app went on");
        } catch (Exited e) {
            assertEquals(0, e.status);
        } finally {
            // Restored even when the assertion fails, so later code can exit normally.
            System.setSecurityManager(before);
        }
        assertNull(DBHelper.getInstance(RuntimeEnvironment.getApplication()).get("hasshowxieyi"));
    }
}

/*
 * Opens the compass, taps the realtime camera and answers the camera permission twice. A denial
 * leaves no textureView, while a second tap answered with allow builds it and relabels the button
 * to 关闭实景.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** H9: the camera permission result reaches the realtime camera (实景) of the compass. */
public class HomeCameraTest extends MainCase {
    @Test
    public void cameraPermissionResultStartsTheRealtimeCamera() {
        toHome();
        device.tap("llLuopan", null);
        device.tap("llShiJing", null);
        assertEquals(1002, shadowOf(device.top()).getLastRequestedPermission().requestCode);
        String shown = device.show();
        assertTrue(shown, shown.contains("\npermission dialog (allow / deny) android.permission.CAMERA\n"));
        // Denying first shows that the camera view depends on the answer and not on the tap alone.
        device.answerPermissions(false);
        assertNull(device.find("textureView"));
        device.tap("llShiJing", null);
        device.answerPermissions(true);
        assertNotNull(device.find("textureView"));
        assertEquals("关闭实景", text("tvShiJing"));
    }
}

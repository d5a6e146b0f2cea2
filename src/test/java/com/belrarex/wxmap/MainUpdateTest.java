/*
 * The backend offers a forced 1.2.0 update. The dialog shows the version and no close control, and
 * back leaves it in place. ok downloads the file to 100%, and a second ok fires the install
 * intent. That intent is read from the shadow application to find the downloaded file and compare
 * its size with the one the dialog gave.
 */
package com.belrarex.wxmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

/** H3: a newer version on the server brings the update dialog with its size; a forced one stays; the download runs and asks to install. */
public class MainUpdateTest extends MainCase {
    @Test
    public void forcedUpdateStaysDownloadsAndAsksToInstall() throws Exception {
        device.backend.setLatestVersion("1.2.0", 2, 1);
        toHome();
        assertTrue(device.show(), device.waitFor(5000, () -> device.find("version_name") != null));
        assertEquals("v1.2.0", text("version_name"));
        // A forced update has no channel close control.
        assertNull(device.find("channel"));
        device.back();
        assertNotNull(device.find("version_name"));

        device.tap("ok", null);
        // The progress text is polled until it reads 100%; the download gets up to 10 s.
        assertTrue(device.show(), device.waitFor(10000, () -> "下载中(100%)".equals(text("jindu_text"))));
        // The installer is not one of the app's activities: it is read before the device passes it by.
        Application app = RuntimeEnvironment.getApplication();
        device.find("ok").performClick();
        Intent install = shadowOf(app).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the installer's content URI (the FileProvider's downloads path).
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
        // The file served is 256 KiB.
        assertEquals(256 * 1024, apk.length());
        // The dialog gave the size of the file that was served.
        assertTrue(text("desc"), text("desc").contains(String.format(Locale.ROOT, "（%.2fM）", apk.length() / 1048576.0)));
    }
}

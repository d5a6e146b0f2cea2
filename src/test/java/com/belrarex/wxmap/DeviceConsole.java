/*
 * Runs the app by hand: main runs the console test through JUnit and exits with 0 only if it
 * passed, printing each failure's trace. The test builds a Device on the backend port, applies the
 * server facts from system properties, launches the app and prints its screen. It then reads one
 * command per line from standard input and dispatches it to the matching Device method. The loop
 * ends on quit, at end of input, or when no activity is left on top; a command that throws a
 * RuntimeException prints its message and the loop goes on.
 */
package com.belrarex.wxmap;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start command (README): the backend stand-in, then the app under Robolectric from the
 * manifest's launcher activity, driven by commands read from standard input:
 * tap ID [TEXT], touch ID [TEXT] (a finger on the view showing TEXT, e.g. a list's row),
 * type ID TEXT, enter ID (the keyboard's action key), back, wait MS, gps LAT LNG, heading DEG,
 * allow / deny (the permission dialog), show, shot FILE.png (and quit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.WebPage.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceConsole {
    public static void main(String[] args) {
        // Running through JUnitCore rather than calling console() directly lets the Robolectric
        // runner and the class's Config and GraphicsMode annotations take effect.
        Result result = new JUnitCore().run(DeviceConsole.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The stand-in's facts set at the start command: its ad switch (api/app/bootstrap), off unless
     * -Dbackend.ads=true; its newest version (-Dbackend.version=NAME: version code 2, an optional
     * update); the device's user attributed to an ad campaign (-Dbackend.attributed=true).
     */
    static void serverFacts(Device device) {
        device.backend.setAdsOpen(Boolean.getBoolean("backend.ads"));
        String version = System.getProperty("backend.version");
        if (version != null) device.backend.setLatestVersion(version, 2, 0);
        // Attribution is keyed by the Settings.Secure ANDROID_ID read from the Robolectric
        // application's content resolver.
        if (Boolean.getBoolean("backend.attributed")) device.backend.setDeviceAttributed(
                Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID), true);
    }

    @Test
    public void console() throws Exception {
        // The port is 8089 unless -Dbackend.port is set.
        Device device = new Device(Integer.getInteger("backend.port", 8089));
        serverFacts(device);
        System.out.println("backend " + device.backend.url());
        device.launch();
        System.out.print(device.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // When top() is null no activity is showing, so the console stops even if input remains;
        // readLine is only called while the app is alive.
        while (device.top() != null && (line = in.readLine()) != null) {
            // Splitting into at most three words keeps inner spaces in TEXT: "type etSearch 故宫 北京"
            // gives w = [type, etSearch, 故宫 北京].
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // A missing argument raises ArrayIndexOutOfBoundsException, a
                    // RuntimeException, so "tap" alone prints an error instead of ending the run.
                    case "tap": device.tap(w[1], w.length > 2 ? w[2] : null); break;
                    case "touch": device.touch(w[1], w.length > 2 ? w[2] : null); break;
                    case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "enter": device.enter(w[1]); break;
                    case "back": device.backKey(); break;
                    case "home": device.home(); break;
                    case "reopen": device.reopen(); break;
                    case "rotate": device.rotate(); break;
                    case "wait": device.waitMs(Long.parseLong(w[1])); break;
                    case "gps": device.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "heading": device.heading(Double.parseDouble(w[1])); break;
                    case "press": device.longPress(w[1], Long.parseLong(w[2])); break;
                    // Without JSON, page sends an empty object.
                    case "page": device.page(w[1], w.length > 2 ? w[2] : "{}"); break;
                    case "allow": device.answerPermissions(true); break;
                    case "deny": device.answerPermissions(false); break;
                    case "show": System.out.print(device.show()); break;
                    case "shot": device.shot(w[1]); System.out.println("saved " + w[1]); break;
                    // quit returns right after stop, so the ended message below is not printed.
                    case "quit": device.stop(); return;
                    // A blank line trims to "", which split returns as a single empty word, so it
                    // is ignored.
                    case "": break;
                    default: System.out.println("commands: tap ID [TEXT], touch ID [TEXT], type ID TEXT, enter ID, press ID MS, page METHOD JSON, allow, deny, back, home, reopen, rotate, wait MS, gps LAT LNG, heading DEG, show, shot FILE.png, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        // Reached when no activity is left or input has ended.
        System.out.println("the app has ended");
        device.stop();
    }
}

// Stand-in for the hjq-umeng module's UmengClient (never published; b() is the app's obfuscated
// name). Device ids come from the device: its Settings.Secure.ANDROID_ID ("" when the device has
// none). The application calls UmengClient.init(context) at start; before that the current
// application is used.
package com.hjq.umeng;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public final class UmengClient {
    private static volatile Context appContext;

    private UmengClient() {}

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static String androidId() {
        Context context = appContext;
        if (context == null) context = ActivityThread.currentApplication();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOaid() {
        return androidId();
    }

    public static String getUMId() {
        return androidId();
    }

    /** Same as getUMId(). */
    public static String b() {
        return getUMId();
    }

    public static String getDeviceToken() {
        return androidId();
    }

    public static String getDeviceId() {
        return androidId();
    }

    public static boolean isAppInstalled(Context context, Platform platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

package com.belrarex.wxmap.utlis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.belrarex.wxmap.BaseApplication;

/** Facts about the device and the installed app, for request headers and screens. */
public class DeviceUtils {
    /** The device's ANDROID_ID; "" where it gives none. */
    public static String getAndroidId() {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version as the screens show it, e.g. "v1.0.0". */
    public static String getAppVersion(Context context) {
        return "v" + getVersionName(context);
    }
}

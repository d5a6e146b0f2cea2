/*
 * Performs process-start set-up in onCreate and keeps static state that code without a Context can
 * read: the instance, a weak reference to the latest created or resumed activity, a free-form
 * manual mark and a background flag. The lifecycle callbacks are the only writers of the activity
 * reference. The background flag is cleared on each resume and is otherwise set only through
 * setAppInBackground.
 */
package com.selvoto.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.selvoto.base.util.GlobalScreenBlocker;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

/**
 * The base library's application: process-start set-up of the key-value stores, toasts, the
 * screen-capture guard and the component callbacks, plus the current activity and the manual
 * background mark that the library reads.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;
    /**
     * Weak so a finished activity can still be collected; getCurrentActivity returns null before
     * any activity is created or after the tracked one is destroyed.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static String manualMark;
    private static boolean appInBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        Toaster.init(this);
        GlobalScreenBlocker.INSTANCE.init(this);
        registerComponentCallbacks(new BaseApplicationComponentCallbacks());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { currentActivity = new WeakReference<>(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
                appInBackground = false;
            }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the reference, so destroying an older activity
                // beneath a newer one keeps the newer one current.
                if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
            }
        });
    }

    public static void toast(String msg) {
        Toaster.show(msg);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static boolean hasManualMark() {
        // Any non-null mark counts, and updateManualMark(null) clears it.
        return manualMark != null;
    }

    public static String currentManualMark() {
        return manualMark;
    }

    public static void updateManualMark(String mark) {
        manualMark = mark;
    }

    public static void setAppInBackground(boolean background) {
        appInBackground = background;
    }
}

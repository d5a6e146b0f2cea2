// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: init records the config, start reports success
// on the main looper, after which isInitSuccess() is true. No network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdConfig config;
    private static volatile Context context;
    private static volatile boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();
    private static volatile String startFailure;

    public TTAdSdk() {}

    public static void init(Context ctx, TTAdConfig cfg) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = cfg;
    }

    /** A test's hook: while set (null clears it), each start fails 100 ms later with it, as with no network. */
    public static void failStarts(String message) {
        startFailure = message;
    }

    public static void start(Callback callback) {
        String failure = startFailure;
        if (failure != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (callback != null) callback.fail(4001, failure);
            }, 100);
            return;
        }
        if (config == null) {
            MainThread.chain(() -> {
                if (callback != null) callback.fail(4000, "TTAdSdk.init was not called");
            });
            return;
        }
        MainThread.chain(() -> {
            initSuccess = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}

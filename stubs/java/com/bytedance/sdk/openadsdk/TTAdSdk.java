// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: init records the config, start reports success
// on the main looper, after which isInitSuccess() is true. No network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile TTAdConfig config;
    private static volatile Context context;
    private static volatile boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();

    public TTAdSdk() {}

    public static void init(Context ctx, TTAdConfig cfg) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = cfg;
    }

    public static void start(Callback callback) {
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

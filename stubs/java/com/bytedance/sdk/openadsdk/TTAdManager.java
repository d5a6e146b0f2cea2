// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager: creates the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private static volatile boolean noLoaders;

    TTAdManager() {}

    /** A test's hook: while set, createAdNative returns null, as the SDK can when not ready. */
    public static void noLoaders(boolean set) {
        noLoaders = set;
    }

    public TTAdNative createAdNative(Context context) {
        return noLoaders ? null : new TTAdNative(context);
    }
}

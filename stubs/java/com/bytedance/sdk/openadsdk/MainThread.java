// Stand-in helper for the Pangle (CSJ) ad SDK: runs the stand-in's callbacks on the main looper,
// one step per message and without delay, so Robolectric's ShadowLooper.idle() runs them all.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class MainThread {
    private MainThread() {}

    /** Posts the steps in order; each step is posted only after the previous one has run. */
    static void chain(Runnable... steps) {
        post(steps, 0);
    }

    private static void post(Runnable[] steps, int i) {
        if (i >= steps.length) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            steps[i].run();
            post(steps, i + 1);
        });
    }
}

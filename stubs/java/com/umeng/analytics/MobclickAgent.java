// Stand-in for Umeng analytics' MobclickAgent (the real classes fail bytecode verification on a
// desktop JVM): page events are accepted and nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {}

    /**
     * Does nothing here; Umeng's onResume starts timing a session for the context, and onPause
     * ends it and queues it for sending.
     */
    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}

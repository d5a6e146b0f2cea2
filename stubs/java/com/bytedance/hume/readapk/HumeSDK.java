// Stand-in for ByteDance's Hume channel reader HumeSDK: the APK carries no Hume channel, so the
// channel is "".
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    private HumeSDK() {}

    public static String getChannel(Context context) {
        return "";
    }
}

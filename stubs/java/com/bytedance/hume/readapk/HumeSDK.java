// Stand-in for ByteDance's Hume channel reader HumeSDK (method named as the app calls it,
// obfuscated): the APK carries no Hume channel, so the channel is "".
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    private HumeSDK() {}

    public static String e(Context context) {
        return "";
    }
}

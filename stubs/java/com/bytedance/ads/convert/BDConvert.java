// Stand-in for ByteDance's BDConvert (ad conversion SDK), named as the app calls it (obfuscated):
// the static field e holds the instance; d records the config, h and e do nothing. Nothing is sent.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static final BDConvert e = new BDConvert();

    private volatile BDConvertConfig config;

    private BDConvert() {}

    public void d(Context application, BDConvertConfig config) {
        this.config = config;
    }

    public void h(Activity activity) {}

    public void e(Context context, Activity activity) {}
}

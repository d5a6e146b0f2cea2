// Stand-in for ByteDance's BDConvert (ad conversion) BDConvertConfig (setter named as the app calls
// it, obfuscated): it only keeps the value.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    private boolean m;

    public BDConvertConfig() {}

    public void m(boolean value) {
        m = value;
    }
}

// Stand-in for the GroMore mediation part of the Pangle (CSJ) ad SDK: MediationAdSlot, the mediation
// options of an AdSlot. The stand-in keeps them but nothing reads them.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps every builder value, including a copy of the extras map, in a private field with no
 * getter, so nothing reads them back, unlike the SDK's MediationAdSlot, whose values can be read.
 */
public class MediationAdSlot {
    private final Map<String, Object> extras;
    private final MediationSplashRequestInfo splashRequestInfo;
    private final boolean muted;
    private final boolean useSurfaceView;
    private final boolean allowShowCloseBtn;

    private MediationAdSlot(Builder b) {
        extras = new HashMap<>(b.extras);
        splashRequestInfo = b.splashRequestInfo;
        muted = b.muted;
        useSurfaceView = b.useSurfaceView;
        allowShowCloseBtn = b.allowShowCloseBtn;
    }

    public static class Builder {
        private final Map<String, Object> extras = new HashMap<>();
        private MediationSplashRequestInfo splashRequestInfo;
        private boolean muted;
        private boolean useSurfaceView;
        private boolean allowShowCloseBtn;

        public Builder setExtraObject(String key, Object value) { extras.put(key, value); return this; }

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            splashRequestInfo = info;
            return this;
        }

        public Builder setMuted(boolean muted) { this.muted = muted; return this; }

        public Builder setUseSurfaceView(boolean use) { this.useSurfaceView = use; return this; }

        public Builder setAllowShowCloseBtn(boolean allow) { this.allowShowCloseBtn = allow; return this; }

        public MediationAdSlot build() { return new MediationAdSlot(this); }
    }
}

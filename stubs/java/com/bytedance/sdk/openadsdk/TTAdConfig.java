// Stand-in for the Pangle (CSJ) ad SDK's TTAdConfig: holds the values given to its builder.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps the builder's values in private fields with no getters, so nothing can read a built config
 * back, unlike the SDK's TTAdConfig, which offers getters such as getAppId.
 */
public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final boolean useMediation;
    private final boolean supportMultiProcess;
    private final int themeStatus;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        useMediation = b.useMediation;
        supportMultiProcess = b.supportMultiProcess;
        themeStatus = b.themeStatus;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean useMediation;
        private boolean supportMultiProcess;
        private int themeStatus;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { this.appName = appName; return this; }

        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public Builder useMediation(boolean useMediation) { this.useMediation = useMediation; return this; }

        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }

        public Builder themeStatus(int themeStatus) { this.themeStatus = themeStatus; return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}

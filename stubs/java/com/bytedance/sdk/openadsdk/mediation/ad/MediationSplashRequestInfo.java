// Stand-in for the GroMore mediation part of the Pangle (CSJ) ad SDK: MediationSplashRequestInfo,
// the fallback network for a request (network name, code id, app id, app key). Callers subclass it.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    private final String adnName;
    private final String codeId;
    private final String appId;
    private final String appKey;

    public MediationSplashRequestInfo(String adnName, String codeId, String appId, String appKey) {
        this.adnName = adnName;
        this.codeId = codeId;
        this.appId = appId;
        this.appKey = appKey;
    }
}

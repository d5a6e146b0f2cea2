// Stand-in for the GroMore mediation part of the Pangle (CSJ) ad SDK: MediationAdLoadInfo, one
// network's load result. The stand-in's MediationBaseManager lists none.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    private final int errCode;
    private final String mediationRit;
    private final String errMsg;

    MediationAdLoadInfo(int errCode, String mediationRit, String errMsg) {
        this.errCode = errCode;
        this.mediationRit = mediationRit;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMediationRit() {
        return mediationRit;
    }

    public String getErrMsg() {
        return errMsg;
    }
}

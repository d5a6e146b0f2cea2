// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelbase.BaseResp): WeChat's answer,
// handed to IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}

// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelbase.BaseReq): a request the app
// sends to WeChat through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}

// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPI): the app's handle on
// WeChat, made by WXAPIFactory. See StandInWXApi for what this stand-in does.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory): makes the
// stand-in IWXAPI (StandInWXApi).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here, whereas the WeChat SDK keeps the appId and,
        // when checkSignature is set, checks the signing certificate of the installed WeChat app.
        return new StandInWXApi(context);
    }
}

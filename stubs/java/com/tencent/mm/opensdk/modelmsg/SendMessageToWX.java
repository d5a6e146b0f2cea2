// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelmsg.SendMessageToWX): the request
// that shares a WXMediaMessage to a WeChat scene. IWXAPI.sendReq records it (StandInWXApi).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** Share to a chat. */
        public static final int WXSceneSession = 0;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2; // WeChat's COMMAND_SENDMESSAGE_TO_WX
        }
    }
}

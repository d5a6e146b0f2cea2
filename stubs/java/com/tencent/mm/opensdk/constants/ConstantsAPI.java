// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.constants.ConstantsAPI): the command
// types that BaseReq/BaseResp.getType() report.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}

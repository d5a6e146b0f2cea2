// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelpay.PayResp): the answer to a
// PayReq; extData comes back as the request gave it.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}

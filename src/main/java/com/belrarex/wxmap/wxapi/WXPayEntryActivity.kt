/*
 * Receives the result of a WeChat Pay request. onCreate builds an IWXAPI from the companion's
 * appId and passes the launching intent to it, and the SDK then calls back onResp on this
 * activity. onResp shows toasts based on the error code. For a pay-type response with ERR_OK, it
 * also posts PayEvent.WxPaySucess(0) on the "event_wx_pay" bus channel, then the activity finishes
 * itself. onNewIntent reuses the wxApi that onCreate created.
 */
package com.belrarex.wxmap.wxapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.hjq.toast.Toaster
import com.belrarex.wxmap.event.PayEvent
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXPayEntryActivity"
        /**
         * Each createWXAPI call in initApi reads this mutable value, so it has to be set before
         * this activity is created.
         */
        var appId = "YOUR_WECHAT_APP_ID"
        fun logInfo(message: String?) {
            Log.i(TAG, message!!)
        }
    }

    private var wxApi: IWXAPI? = null
    private fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initApi()
    }

    private fun initApi() {
        wxApi = WXAPIFactory.createWXAPI(this, appId)
        if (wxApi != null) {
            wxApi!!.handleIntent(this.intent, this)
        }
    }

    override fun onResp(resp: BaseResp) {
        logInfo("onPayFinish, errCode = " + resp.errCode)
        // ERR_OK and ERR_USER_CANCEL show nothing in this when block. Any other code is logged and
        // gets the failure toast, whatever the response type.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {}
            BaseResp.ErrCode.ERR_USER_CANCEL -> {}
            else -> {
                Log.d(TAG, "onResp: " + resp.errCode)
                Toaster.showLong("支付失败")
            }
        }
        logInfo("onPayFinish, errCode = " + resp.type + "==5" + resp.errCode)
        // Only pay-type responses reach the success path. There, ERR_OK gets the completion toast
        // plus the bus event, and a user cancel gets the failure toast.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toaster.showLong("支付完成")
                LiveEventBusCustom.get("event_wx_pay", PayEvent::class.java).post(
                    PayEvent.WxPaySucess(0))
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toaster.showLong("支付失败")
            }
        }
        // Runs for every response, success or not, so the activity always closes after one
        // callback.
        finish()
    }

    override fun onReq(req: BaseReq) {}
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this intent rather than
        // the one that first started the activity.
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }
}

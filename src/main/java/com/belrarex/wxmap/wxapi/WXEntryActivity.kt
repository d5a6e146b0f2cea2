/*
 * Receives WeChat SDK answers. onCreate and onNewIntent both pass the intent to handleIntent,
 * which calls onReq or onResp on this activity. onResp turns a successful auth response into a bus
 * post of its code, and turns cancel or failure into a toast.
 */
package com.belrarex.wxmap.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.hjq.toast.Toaster
import com.belrarex.wxmap.ext.WeChatLoginHelper
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat SDK entry activity that receives the auth (login) answer and hands its code to the
 * account screen over the event bus: "event_wx_bd" when the answer carries the state that the
 * bind request stored in HelpConfig.wxLoginState, otherwise "event_wx_login". It finishes after
 * every response, so it never stays on screen.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WeChatLoginHelper.appId)
        // An intent that is not a WeChat answer has nothing to hand on.
        if (wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest answer rather than the one that first
        // started the activity.
        setIntent(intent)
        if (wxApi?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    /**
     * Requests from WeChat are ignored and, unlike responses, do not finish the activity.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // For example, if the bind request stored state "bind1" and the answer carries
                // "bind1", the code is posted on event_wx_bd; any other state, including one from
                // a plain login request, goes to event_wx_login.
                val event = if (resp.state == HelpConfig.wxLoginState) "event_wx_bd" else "event_wx_login"
                LiveEventBusCustom.get(event).post(resp.code)
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toaster.show("已取消微信授权")
            } else {
                Toaster.show("微信授权失败")
            }
        }
        finish()
    }
}

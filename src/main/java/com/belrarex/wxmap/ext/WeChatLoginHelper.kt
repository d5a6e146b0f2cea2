/*
 * Starts WeChat sign-in. login first asks UmengClient whether the WeChat app is installed and
 * shows a long toast if it is not. Otherwise sendAuthRequest builds a SendAuth request with the
 * fixed scope and state and sends it through an API object created for appId.
 */
package com.belrarex.wxmap.ext

import android.content.Context
import com.hjq.toast.Toaster
import com.hjq.umeng.Platform
import com.hjq.umeng.UmengClient
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatLoginHelper {
    const val appId = "YOUR_WECHAT_APP_ID"
    const val authScope = "snsapi_userinfo"
    const val authState = "wechat_sdk_demo_test"
    fun login(context: Context){
        if (!UmengClient.isAppInstalled(context, Platform.WECHAT)) {
            Toaster.showLong("请先安装微信")
        } else {
            sendAuthRequest(context)
        }
    }


    /**
     * 发起微信授权请求
     */
    fun sendAuthRequest(context: Context) {
        val wxApi = WXAPIFactory.createWXAPI(context, appId)
        val req = SendAuth.Req().apply {
            scope = authScope           // 请求用户的信息
            state = authState           // 推荐使用随机字符串来防止 CSRF 攻击
        }
        wxApi.sendReq(req)
    }
}

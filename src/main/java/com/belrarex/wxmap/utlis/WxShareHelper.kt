package com.belrarex.wxmap.utlis

import android.graphics.Bitmap
import com.belrarex.wxmap.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * Shares to a WeChat chat through the app's IWXAPI (HelperUtils.getWxApi).
 */
object WxShareHelper {
    /** Shares a web page with a title, a description and a thumbnail. */
    fun shareWebPage(url: String, title: String, description: String, thumb: Bitmap) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        message.title = title
        message.description = description
        // WeChat refuses thumbnails over 32 KB.
        message.thumbData = HelperUtils.compressBitmapToBytes(Bitmap.createScaledBitmap(thumb, 120, 120, true), true)
        send(message)
    }

    /** Shares a link (e.g. a file's content URI) under a title, with the app's name as description. */
    fun shareUrl(url: String, title: String, description: String) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        message.title = title
        message.description = description
        send(message)
    }

    private fun send(message: WXMediaMessage) {
        val req = SendMessageToWX.Req()
        req.message = message
        req.scene = SendMessageToWX.Req.WXSceneSession
        HelperUtils.getWxApi(BaseApplication.context).sendReq(req)
    }
}

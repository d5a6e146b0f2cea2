/*
 * Starts the ad SDK through the SdkManager wrapper and folds its four init outcomes into the
 * TTAdSdk.Callback's success or fail. get hands the wrapper's ad manager to the banner and splash
 * managers, which create their ad loaders from it.
 */
package com.selvoto.base.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.Constants
import com.selvoto.base.bean.TTAdConfigBean
import com.selvoto.base.base.TTAdManager as SdkManager

/**
 * 穿山甲SDK持有者：初始化SDK、提供广告管理器
 */
object TTAdManagerHolder {

    /**
     * 初始化并启动SDK，结果通过 callback 返回
     */
    fun init(context: Context, callback: TTAdSdk.Callback) {
        val config = TTAdConfigBean(appId = Constants.siteId, appName = Constants.appName)
        SdkManager.init(context, config, object : SdkManager.InitCallback {
            override fun onStartSuccess() = callback.success()

            // 已初始化时再次启动，由SDK回调启动结果
            override fun onAlreadyInitialized() = TTAdSdk.start(callback)

            // Init failure and a general error both reach the caller as code -1 with the wrapper's
            // message, so the code alone cannot tell them apart.
            override fun onInitFailed(error: String) = callback.fail(-1, error)

            override fun onError(error: String) = callback.fail(-1, error)
        })
    }

    /** 获取SDK的广告管理器 */
    fun get(): TTAdManager = SdkManager.getAdManager()

    /** 组装请求参数 */
    fun buildHeaders(vararg pairs: Pair<String, String>): Map<String, String> = mapOf(*pairs)
}

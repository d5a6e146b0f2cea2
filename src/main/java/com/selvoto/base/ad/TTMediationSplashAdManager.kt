/*
 * Loads and shows full-screen splash ads sized to the screen, either from the ad cached in
 * preloadedAd or from a fresh request. preloadSplashAd fills the cache once an ad has rendered.
 * loadSplashAd takes the cache first and clears it; otherwise it requests an ad and shows it on
 * render success. showAd reports loaded, puts the ad's view in the container and routes show,
 * click and close events to the callback, with the showing flag set from display until close.
 */
package com.selvoto.base.ad

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.ScreenUtils

/**
 * 穿山甲融合广告 开屏广告管理器
 */
class TTMediationSplashAdManager private constructor() {

    /**
     * 开屏广告回调接口
     */
    interface SplashAdCallback {
        /** 加载失败 */
        fun onAdLoadFail(code: Int, message: String) {}

        /** 加载成功，即将展示 */
        fun onAdLoaded(ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告展示 */
        fun onAdShow(ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告点击 */
        fun onAdClicked(ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告关闭，dismissType 为关闭类型 */
        fun onAdDismissed(ad: CSJSplashAd?, dismissType: Int) {}

        /** 倒计时结束 */
        fun onAdTimeOver(ad: CSJSplashAd?) {}

        /** 点击跳转 */
        fun onAdClickJump(ad: CSJSplashAd?) {}

        /** 点击跳过 */
        fun onAdSkip(ad: CSJSplashAd?) {}
    }

    companion object {
        private const val TAG = "开屏广告"

        /** 关闭类型：点击跳过 */
        const val CLOSE_TYPE_SKIP = 1

        /** 关闭类型：倒计时结束 */
        const val CLOSE_TYPE_TIME_OVER = 2

        /** 关闭类型：点击跳转 */
        const val CLOSE_TYPE_CLICK_JUMP = 3

        @Volatile
        private var instance: TTMediationSplashAdManager? = null

        fun getInstance(): TTMediationSplashAdManager {
            return instance ?: synchronized(this) {
                instance ?: TTMediationSplashAdManager().also { instance = it }
            }
        }
    }

    /** 预加载好的开屏广告，下次 loadSplashAd 直接展示 */
    private var preloadedAd: CSJSplashAd? = null
    /**
     * Blocks overlapping preloads; stays set until the SDK reports load failure, render success or
     * render failure.
     */
    private var preloading = false
    /**
     * True from showAd until the SDK reports a close; isShowing exposes it.
     */
    private var showing = false

    fun isShowing(): Boolean = showing

    /**
     * Used by both preload and load. The image size is the screen width and height from
     * ScreenUtils, and adIds pass to withShieldRules.
     */
    private fun buildAdSlot(activity: Activity, adId: String, adIds: List<String>): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("show_adn_load_error_detail", true)
                    .withShieldRules(adIds)
                    .setMediationSplashRequestInfo(object : MediationSplashRequestInfo("pangle", "", "", "") {})
                    .build()
            )
            .build()
    }

    /**
     * 预加载开屏广告
     */
    fun preloadSplashAd(activity: Activity, adId: String, adIds: List<String> = emptyList()) {
        // Does nothing while a preload runs, when an ad is already cached, or for an empty adId;
        // unlike loadSplashAd, none of these cases is reported.
        if (preloading || preloadedAd != null || adId.isEmpty()) return
        preloading = true
        val adNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)
        adNative?.loadSplashAd(buildAdSlot(activity, adId, adIds), object : TTAdNative.CSJSplashAdListener {
            // A loaded ad is not cached yet; caching waits for render success, so a cached ad can
            // be shown at once.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

            override fun onSplashLoadFail(error: CSJAdError?) {
                preloading = false
                AdLogger.logError(TAG, "开屏广告预加载失败: code=${error?.code}, msg=${error?.msg}")
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                preloading = false
                preloadedAd = ad
                AdLogger.logInfo(TAG, "开屏广告预加载成功")
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                preloading = false
                AdLogger.logError(TAG, "开屏广告预加载渲染失败: code=${error?.code}, msg=${error?.msg}")
            }
        }, 3500) ?: run { preloading = false }
    }

    /**
     * 加载开屏广告，成功后展示到 container
     */
    fun loadSplashAd(
        activity: Activity,
        container: ViewGroup,
        adId: String,
        adIds: List<String> = emptyList(),
        timeout: Int = 3500,
        callback: SplashAdCallback
    ) {
        // A cached ad takes priority over the arguments: it is shown even when adId is empty. The
        // cache is cleared first, so each cached ad is used once.
        val cachedAd = preloadedAd
        if (cachedAd != null) {
            preloadedAd = null
            showAd(cachedAd, container, callback)
            return
        }
        if (adId.isEmpty()) {
            AdLogger.logError(TAG, "融合广告位 ID 不能为空")
            callback.onAdLoadFail(-1, "融合广告位 ID 不能为空")
            return
        }
        // A null loader is reported at once as code -1; timeout passes through to the SDK and
        // defaults to 3500.
        val adNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)
        adNative?.loadSplashAd(buildAdSlot(activity, adId, adIds), object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                AdLogger.logInfo(TAG, "开屏广告加载成功")
            }

            override fun onSplashLoadFail(error: CSJAdError?) {
                AdLogger.logError(TAG, "开屏广告加载失败: code=${error?.code}, msg=${error?.msg}")
                // SDK codes and messages are forwarded; when the error is null, -1 and a default
                // text are used instead.
                callback.onAdLoadFail(error?.code ?: -1, error?.msg ?: "加载失败")
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                if (ad == null) {
                    callback.onAdLoadFail(-1, "广告为空")
                    return
                }
                showAd(ad, container, callback)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                AdLogger.logError(TAG, "开屏广告渲染失败: code=${error?.code}, msg=${error?.msg}")
                callback.onAdLoadFail(error?.code ?: -1, error?.msg ?: "渲染失败")
            }
        }, timeout) ?: callback.onAdLoadFail(-1, "广告加载器创建失败")
    }

    /**
     * 展示开屏广告：关闭时按关闭类型回调跳过、倒计时结束或点击跳转，再回调关闭
     */
    private fun showAd(ad: CSJSplashAd, container: ViewGroup, callback: SplashAdCallback) {
        // The eCPM info is read once here and reused for the loaded, show and click callbacks.
        val ecpmInfo = ad.mediationManager?.showEcpm
        // onAdLoaded fires before the listener is set and before the view is added.
        callback.onAdLoaded(ecpmInfo)
        showing = true
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd?) {
                AdLogger.logInfo(TAG, "开屏广告展示")
                callback.onAdShow(ecpmInfo)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                AdLogger.logInfo(TAG, "开屏广告点击")
                callback.onAdClicked(ecpmInfo)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                AdLogger.logInfo(TAG, "开屏广告关闭: closeType=$closeType")
                showing = false
                // A known close type first goes to its own callback; for example, closeType 2
                // calls onAdTimeOver. Any other value skips this step. In every case the mediation
                // manager is then destroyed and onAdDismissed follows.
                when (closeType) {
                    CLOSE_TYPE_SKIP -> callback.onAdSkip(ad)
                    CLOSE_TYPE_TIME_OVER -> callback.onAdTimeOver(ad)
                    CLOSE_TYPE_CLICK_JUMP -> callback.onAdClickJump(ad)
                }
                ad?.mediationManager?.destroy()
                callback.onAdDismissed(ad, closeType)
            }
        })
        // Any earlier view is removed, so the splash view becomes the container's only child.
        container.removeAllViews()
        container.addView(ad.splashView)
    }
}

/*
 * Loads, caches and shows a single mediated full-screen interstitial video ad through the Pangle
 * open ad SDK, using one shared manager instance. The instance holds the current ad, the loading
 * and showing flags, the caller's callback and the showing activity. `loadAd` screens out busy or
 * invalid requests, sets `loading` and posts `loadFullScreenAd` to the main thread. That load's
 * listener stores the ad, reports `onAdLoaded`, then reports `onAdReady` once the video is cached.
 * `showInterstitialFullAd` shows the stored ad with screen-record protection on, and closing it
 * runs `handleAdClose`, which clears every field before telling the caller.
 */
package com.selvoto.base.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.ScreenRecordProtector
import com.selvoto.base.util.ScreenUtils
import kotlin.jvm.internal.Ref

/**
 * 插屏全屏视频广告管理器
 */
class TTInterstitialAdManager private constructor() {

    /**
     * 广告请求回调接口
     */
    interface InterstitialFullAdCallback {
        /**
         * Fires at most once per request, through `dispatchLoadedAd`: either after the video is
         * cached, or at once when a stored ad is reused. Every method has an empty default, so
         * implementers override only the events they need.
         */
        fun onAdReady() {}
        fun onAdError(code: Int, message: String) {}
        fun onAdShowError(message: String) {}

        /**
         * Fires as soon as the SDK returns the ad, before caching finishes, so the video may not
         * yet be playable; `ecpmInfo` is null when no show-price data is available.
         */
        fun onAdLoaded(ad: TTFullScreenVideoAd, ecpmInfo: MediationAdEcpmInfo?) {}
        fun onVideoBarClick(ecpmInfo: MediationAdEcpmInfo?) {}
        fun onAdClose() {}
        fun onAdShow(ecpmInfo: MediationAdEcpmInfo?) {}

        /** 跳过视频播放 */
        fun onAdSkip() {}
        fun onVideoComplete(ecpmInfo: MediationAdEcpmInfo?) {}
    }

    // 单例实例
    companion object {
        const val defaultTag: String = ""
        const val defaultMessage: String = ""
        @Volatile
        private var instance: TTInterstitialAdManager? = null

        fun getInstance(): TTInterstitialAdManager {
            // 双重检查锁定确保线程安全的单例模式
            return instance ?: synchronized(this) {
                instance ?: TTInterstitialAdManager().also { instance = it }
            }
        }

        /**
         * 公开：获取给定 TTFullScreenVideoAd 的价格信息（返回 MediationAdEcpmInfo?）
         */
        @JvmStatic
        fun getEcpmInfo(ttFullScreenVideoAd: TTFullScreenVideoAd?): MediationAdEcpmInfo? {
            if (ttFullScreenVideoAd == null) {
                AdLogger.logVerbose(defaultTag, defaultMessage)
                return null
            }
            // Null when either the ad has no mediation manager or the manager has no show-price
            // data; both cases take the else branch.
            val showEcpm = ttFullScreenVideoAd.mediationManager?.showEcpm
            return if (showEcpm != null) {
                AdLogger.logInfo(
                    defaultTag,
                    "${defaultMessage}${showEcpm.ecpm}${showEcpm.sdkName}${showEcpm.slotId}"
                )
                showEcpm
            } else {
                AdLogger.logVerbose(defaultTag, defaultMessage)
                null
            }
        }

        /**
         * `hasDispatchCached` is shared by both cache callbacks of one request, so only the first
         * of them reaches `onAdReady`. A non-null `ad` replaces the stored ad, and a null one
         * leaves it as it is.
         */
        private fun dispatchLoadedAd(
            hasDispatchCached: Ref.BooleanRef,
            manager: TTInterstitialAdManager,
            callback: InterstitialFullAdCallback,
            ad: TTFullScreenVideoAd? = null
        ) {
            if (hasDispatchCached.element) {
                AdLogger.logInfo(defaultTag, defaultMessage)
                return
            }
            hasDispatchCached.element = true
            if (ad != null) {
                manager.fullScreenAd = ad
            }
            AdLogger.logInfo(defaultTag, defaultMessage)
            callback.onAdReady()
        }

        private fun loadFullScreenAd(
            activity: Activity,
            forceReload: Boolean,
            mediaId: String,
            rulesIds: List<String>,
            manager: TTInterstitialAdManager,
            callback: InterstitialFullAdCallback,
            hasDispatchCached: Ref.BooleanRef
        ) {
            // The render size is only logged. For example, a screen 1080 px wide gives 1080 × 0.8
            // = 864; at a density of 3, dp2px(1080) is 3240, so `renderWidth` is min(3240, 864) =
            // 864.
            val screenWidth = ScreenUtils.getScreenWidth(activity)
            val screenHeight = ScreenUtils.getScreenHeight(activity)
            // 按屏幕尺寸计算渲染尺寸上限，仅输出到日志
            val maxWidth = ScreenUtils.dp2px(activity, 1080f)
            val renderWidth = minOf(maxWidth, (screenWidth * 0.8f).toInt())
            val maxHeight = ScreenUtils.dp2px(activity, 1920f)
            val renderHeight = minOf(maxHeight, (screenHeight * 0.8f).toInt())

            AdLogger.logInfo(
                defaultTag,
                (defaultMessage + "${screenWidth}${screenHeight}${renderWidth}${renderHeight}${forceReload}").trimIndent()
            )
            // The image size and the express view size both request the full screen in pixels, and
            // the orientation is fixed to portrait whatever the device rotation is.
            val adSlot = AdSlot.Builder()
                .setCodeId(mediaId)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(screenWidth.toFloat(), screenHeight.toFloat())
                .setOrientation(1) // 竖屏
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(false) // 不静音
                        .setUseSurfaceView(true) // 使用SurfaceView播放视频广告
                        .setExtraObject("show_adn_load_error_detail", true)
                        .withShieldRules(rulesIds)
                        .setMediationSplashRequestInfo(object : MediationSplashRequestInfo("pangle", "", "", "") {})
                        .build()
                )
                .build()

            // 创建全屏视频广告加载器
            val adNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)

            // 设置广告加载监听器
            adNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                // Clearing `loading` lets a later `loadAd` go through; a null SDK message is
                // replaced so `onAdError` always gets a non-null string.
                override fun onError(errorCode: Int, errorMsg: String?) {
                    manager.loading = false
                    AdLogger.logError(defaultTag, "" + errorCode + errorMsg)
                    callback.onAdError(errorCode, errorMsg ?: "${defaultMessage}")
                }

                // The ad is stored here, before caching, so `isAdReady` turns true before
                // `onAdReady` fires.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    manager.loading = false
                    ad?.let {
                        AdLogger.logInfo(defaultTag, defaultMessage)
                        manager.fullScreenAd = it

                        val ecpmInfo = manager.extractEcpmInfo(it)
                        callback.onAdLoaded(it, ecpmInfo)
                    } ?: run {
                        AdLogger.logError(defaultTag, defaultMessage)
                        callback.onAdError(-1, "${defaultMessage}")
                    }
                }

                // Both cache overloads route through the same flag; whichever arrives second for a
                // request is ignored.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    AdLogger.logInfo(defaultTag, "$defaultTag")
                    dispatchLoadedAd(hasDispatchCached, manager, callback, ad)
                }

                override fun onFullScreenVideoCached() {
                    AdLogger.logInfo(defaultTag, "${defaultTag}")
                    // This overload carries no ad, so it passes the ad stored by
                    // `onFullScreenVideoAdLoad`.
                    val cachedAd = manager.fullScreenAd
                    dispatchLoadedAd(hasDispatchCached, manager, callback, cachedAd)
                }
            }) ?: run {
                // Reached only when `createAdNative` returns null. A real loader makes the safe
                // call yield `Unit`, which skips this branch.
                manager.loading = false
                callback.onAdError(-1, "广告加载器创建失败")
            }
        }
    }

    /**
     * 处理广告关闭
     */
    fun handleAdClose() {
        AdLogger.logInfo(defaultTag, defaultMessage)
        showing = false
        activity?.let {
            recordProtector.stopProtection(it, "InterstitialAd")
        }

        // The callback is captured before `resetState` nulls it, so `onAdClose` still reaches the
        // caller after every field is cleared.
        val cb = callback
        resetState()
        cb?.onAdClose()
    }

    /**
     * A new listener is built for each show. It reads `callback` and `fullScreenAd` when each
     * event happens, not when the listener is created.
     */
    private fun createInteractionListener(): TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
       return object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                AdLogger.logInfo(defaultTag, defaultMessage)
                val ecpmInfo = getCurrentEcpmInfo()
                getEcpmInfo(fullScreenAd)
                callback?.onAdShow(ecpmInfo)
            }

            override fun onAdVideoBarClick() {
                AdLogger.logInfo(defaultTag, defaultMessage)
                val ecpmInfo = getCurrentEcpmInfo()
                getEcpmInfo(fullScreenAd)
                callback?.onVideoBarClick(ecpmInfo)
            }

            /**
             * Closing goes through `handleAdClose`, so the shown ad is destroyed and a new
             * `loadAd` is needed before the next show.
             */
            override fun onAdClose() {
                AdLogger.logInfo(defaultTag, defaultMessage)
                handleAdClose()
            }

            override fun onVideoComplete() {
                AdLogger.logInfo(defaultTag, defaultMessage)
                val ecpmInfo = getCurrentEcpmInfo()
                getEcpmInfo(fullScreenAd)
                callback?.onVideoComplete(ecpmInfo)
            }

            override fun onSkippedVideo() {
                AdLogger.logInfo(defaultTag, defaultMessage)
                callback?.onAdSkip()
            }
        }
    }

    /**
     * 重置管理器状态
     */
    private fun resetState() {
        // Destroys the ad's mediation manager, then nulls every field, so afterwards `isAdReady`
        // is false and `showInterstitialFullAd` fails until a new load completes.
        activity?.let { recordProtector.stopProtection(it, "InterstitialAd") }
        fullScreenAd?.mediationManager?.takeIf { fullScreenAd != null }?.destroy()
        fullScreenAd = null
        callback = null
        activity = null
        loading = false
        showing = false

        AdLogger.logInfo(defaultTag, defaultMessage)
    }

    private fun extractEcpmInfo(ad: TTFullScreenVideoAd): MediationAdEcpmInfo? {
        // Any exception while reading the price is logged and turned into null, so a price lookup
        // never breaks the load or event callbacks.
        return try {
            val showEcpm = ad.mediationManager?.takeIf { it.showEcpm != null }?.showEcpm
            if (showEcpm != null) {
                AdLogger.logInfo(
                    defaultTag,
                    "${defaultMessage}${showEcpm.ecpm}${showEcpm.sdkName}${showEcpm.slotId}"
                )
                showEcpm
            } else {
                AdLogger.logVerbose(defaultTag, defaultMessage)
                null
            }
        } catch (e: Exception) {
            AdLogger.logError(defaultTag, "${e.message}")
            null
        }
    }

    /**
     * Null when no ad is stored, for example after a close has reset the state.
     */
    fun getCurrentEcpmInfo(): MediationAdEcpmInfo? = fullScreenAd?.let { extractEcpmInfo(it) }

    // 成员变量
    private var fullScreenAd: TTFullScreenVideoAd? = null

    /**
     * True from an accepted `loadAd` until the SDK answers with a load or an error, or the loader
     * cannot be created.
     */
    private var loading: Boolean = false
    /**
     * True from `showInterstitialFullAd` until the close handler resets it.
     */
    private var showing: Boolean = false
    private var callback: InterstitialFullAdCallback? = null
    private var activity: Activity? = null
    private val recordProtector = ScreenRecordProtector.getInstance()

    // 公共属性
    val isAdReady: Boolean
        get() = fullScreenAd != null && !showing

    val isLoading: Boolean
        get() = loading

    fun isShowing(): Boolean = showing

    /**
     * 加载插屏全屏视频广告
     * @param activity 上下文环境
     * @param mediaId 穿山甲融合广告位的 ID
     * @param callback 广告请求回调接口
     * @param forceReload 是否强制重新加载广告（即使已有准备好的广告）
     */
    fun loadAd(
        activity: Activity,
        mediaId: String,
        rulesIds: List<String> = listOf(),
        callback: InterstitialFullAdCallback,
        forceReload: Boolean = false
    ) {
        // Each call gets a fresh flag, so one request's ready dispatch never suppresses another's.
        val hasDispatchCached = Ref.BooleanRef()
        // 检查是否正在展示
        if (showing) {
            // The checks run in order: showing, then loading, then reuse of a ready ad, then the
            // empty ID. A busy manager therefore rejects even a forced reload.
            AdLogger.logVerbose(defaultTag, "广告正在展示中，无法加载新广告")
            callback.onAdError(-1, "广告正在展示中")
            return
        }

        // 检查是否正在加载
        if (loading) {
            AdLogger.logVerbose(defaultTag, "广告正在加载中，请勿重复请求")
            callback.onAdError(-1, "广告正在加载中")
            return
        }

        // 检查广告是否已经准备好且不是强制刷新
        if (!forceReload && isAdReady) {
            // Reuse path: no network request is made, `onAdReady` is called synchronously on the
            // caller's thread, and `onAdLoaded` is not called.
            AdLogger.logInfo(defaultTag, defaultMessage)
            this.callback = callback
            dispatchLoadedAd(hasDispatchCached, this, callback, fullScreenAd)
            return
        }

        // 验证广告ID
        if (mediaId.isEmpty()) {
            AdLogger.logError(defaultTag, "融合广告位 ID 不能为空")
            callback.onAdError(-1, "融合广告位 ID 不能为空")
            return
        }

        // The callback is stored before loading starts because the show and close events later use
        // the same field.
        this.callback = callback
        loading = true

        // 初始化屏幕工具
        ScreenUtils.init(activity)

        // 在UI线程中加载广告
        Handler(Looper.getMainLooper()).post {
            // Posting makes the load asynchronous even when `loadAd` runs on the main thread.
            // `loading` is already true, so repeat calls in between are rejected.
            loadFullScreenAd(
                activity = activity,
                forceReload = forceReload,
                mediaId = mediaId,
                rulesIds = rulesIds,
                manager = this,
                callback = callback,
                hasDispatchCached = hasDispatchCached
            )
        }
    }


    /**
     * 展示广告
     */
    fun showInterstitialFullAd(activity: Activity): Boolean {
        // Show errors go to the callback from the last load; if none is stored, only the return
        // value reports the failure.
        if (showing) {
            AdLogger.logVerbose(defaultTag, "广告正在展示中，无法重复展示")
            callback?.onAdShowError("广告正在展示中")
            return false
        }

        val ad = fullScreenAd
        if (ad == null) {
            AdLogger.logError(defaultTag, "${defaultMessage}")
            callback?.onAdShowError("$defaultMessage")
            return false
        }

        // `showing` is set before the SDK call, so `isAdReady` turns false and `loadAd` is refused
        // while the ad is on screen.
        showing = true
        AdLogger.logInfo(defaultTag, "${defaultMessage}")
        this.activity = activity

        // Uses the same tag as the `stopProtection` calls made on close, so the two calls pair up.
        recordProtector.startProtection(activity, "InterstitialAd")
        // 设置广告交互监听
        ad.setFullScreenVideoAdInteractionListener(createInteractionListener())
        // 展示广告，并传入广告展示的Activity
        ad.showFullScreenVideoAd(activity)


        // True only means the show was requested; `onAdShow` reports when the ad actually appears.
        return true
    }
}

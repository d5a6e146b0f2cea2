/*
 * Shows each ad format on a FragmentActivity through its mediation manager. Every show function
 * follows one path. It stops, or fails for interstitial and splash, when isAdOpen is false, and
 * when the SDK is not initialized it starts initAd and re-enters itself from the init callback.
 * Otherwise it launches in lifecycleScope, fetches a tid for the ad type and the slot ids from
 * AdIdManager, then loads and maps the manager's callbacks onto the caller's callback. Load, show,
 * click, completion and error are reported with the tid and a fixed type code per format. Splash
 * adds its own full-screen container to the window and removes it on failure or dismissal.
 */
package com.selvoto.base.ad

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.selvoto.base.BaseApplication
import com.selvoto.base.ext.isAdOpen
import com.selvoto.base.net.RetrofitManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** 获取指定广告类型的tid */
private suspend fun fetchAdTid(adType: String): String {
    // Any failure, whether a non-zero code or a thrown exception, yields an empty tid instead of
    // propagating. Ad loading still goes ahead, and the later reports carry that empty tid. A
    // cancellation (the caller's scope ended) is rethrown, so nothing is loaded after it.
    return try {
        // A new RetrofitManager is built on every call rather than using the shared service from
        // AdInit.
        val api = RetrofitManager().apiService
        // For adType "10004" the body is class=10004, channel=1, type=1; only class varies between
        // callers.
        val param = newParamMap().apply {
            put("class", adType)
            put("channel", "1")
            put("type", "1")
        }
        val req = param.toRequestBody()
        val res = api.loadAd(req)
        if (res.code == 0) {
            // A success with no data or no tid also gives an empty string, the same result as a
            // failure.
            val tid = res.data?.tid.orEmpty()
            logD("fetchAdTid success: adType=$adType, tid=$tid")
            tid
        } else {
            logW("fetchAdTid 接口返回异常: code=${res.code}")
            ""
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        logW("fetchAdTid 请求异常: ${e.message}")
        ""
    }
}

/** 预加载开屏广告 */
fun FragmentActivity.preloadSplash(
    adType: String = "10003",
    reason: String = "准备下一个开屏"
) {
    // Preloading does nothing when ads are off; the reason argument is not passed on.
    if (!isAdOpen()) return
    // Unlike showSplash, preloading fetches no tid, sends no reports and neither checks nor starts
    // SDK init.
    val aid = AdIdManager.getAdIdForType(adType)
    val adIds = AdIdManager.getAdIds()
    TTMediationSplashAdManager.getInstance()
        .preloadSplashAd(this, aid, adIds)
}

/**
 * 显示Banner广告
 * @param container 广告容器
 * @param adType 广告位类型，默认"10004"
 * @param callback 广告回调
 */
fun FragmentActivity.showBanner(
    container: FrameLayout,
    adType: String = "10004",
    callback: BannerCallback? = null
) {
    if (!isAdOpen()) return

    // 检查广告SDK初始化状态
    if (!TTAdSdk.isInitSuccess()) {
        // A failed init reaches the callback; after a success the retry is gated only by isAdOpen,
        // and the re-entered call checks initialization again before going further.
        initAd(BaseApplication.instance, object : AdInitCallback {
            override fun onInitResult(success: Boolean, message: String?) {
                if (!success) {
                    // An init failure reaches the caller as code -1 with the init message. So "1:
                    // timeout" from initAdManagerHolder arrives as onAdFail(-1, "1: timeout"), and
                    // a null message arrives as an empty string.
                    callback?.onAdFail(-1, message.orEmpty())
                } else if (isAdOpen()) {
                    // The retry happens only while ads are still on, so a successful init with ads
                    // turned off ends without any callback.
                    showBanner(container, adType, callback)
                }
            }
        })
        return
    }

    // The launch is tied to the activity's lifecycle, so a destroy before the tid arrives cancels
    // the whole request.
    lifecycleScope.launch {
        // 1. 获取广告参数
        val tid = fetchAdTid(adType).also {
            // lifecycleScope runs on the main thread, so everything after this suspension,
            // including the manager calls, runs there too.
            logD("showBanner: adType=$adType, tid=$it")
        }
        
        // 2. 获取广告位ID
        val aid = AdIdManager.getAdIdForType(adType)
        // Both lookups run after the tid arrives, so they read AdIdManager's state at that moment,
        // including any ad-id fetch that finished in the meantime.
        val adIds = AdIdManager.getAdIds()

        // 3. 初始化管理器并设置回调
        val manager = TTMediationBannerAdManager.getInstance()
        // Captured for the callbacks below, where a bare this would mean the callback object.
        val contextRef = this@showBanner
        // Read before setCurrentPlacementId below, so it holds whatever the manager had from an
        // earlier load. When it is null, the show and click reports are skipped.
        val currentPlacementId = manager.getCurrentPlacementId()

        // Installed before the cache check, so a cached banner shown in step 4 reports through
        // this call's callback. Reports on that path use the manager's placement id read above, not
        // this call's tid.
        manager.setBannerAdCallback(object : TTMediationBannerAdManager.BannerAdCallback {
            override fun onAdLoadFail(code: Int, message: String) {
                // The report code is the fixed "10004", independent of the adType passed in.
                contextRef.reportError(message, code, "10004")
                // Load failures are both reported and passed to the caller with the manager's own
                // code.
                callback?.onAdFail(code, message)
            }

            override fun onAdShowFail(message: String) {
                callback?.onAdFail(-1, message)
            }

            override fun onAdLoaded(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {
                // 重要：只在广告真正加载完成后才调用showBannerAd
                contextRef.reportLoad("10004")
                // The banner is shown only after a load completes. A false result becomes onAdFail
                // with code -1.
                val shown = manager.showBannerAd(contextRef, container)
                if (!shown) {
                    callback?.onAdFail(-1, "Banner展示失败")
                }
            }

            override fun onAdShow(view: View?, ecpmInfo: MediationAdEcpmInfo?) {
                currentPlacementId?.let { placementId ->
                    contextRef.reportShowed(placementId, ecpmInfo, "10004")
                }
                // Both onAdShow overloads reach the caller, but only this view overload sends a
                // show report, and only when currentPlacementId is set.
                callback?.onAdShow()
            }

            override fun onAdShow(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {
                callback?.onAdShow()
            }

            override fun onAdClicked(view: View?, ecpmInfo: MediationAdEcpmInfo?) {
                // Clicks follow the same rule as shows: they are reported only with a non-null
                // stored placement id and always forwarded.
                currentPlacementId?.let { placementId ->
                    contextRef.reportClicked(placementId, ecpmInfo, "10004")
                }
                callback?.onAdClick()
            }

            override fun onAdClose() {
                callback?.onAdClose()
            }
        })

        // 4. 尝试复用缓存广告
        if (manager.isBannerAdReady() && manager.showBannerAd(contextRef, container)) {
            // Reached only when a cached banner was ready and shown. The tid from step 1 then goes
            // unused, and the stored placement id is left as it was.
            callback?.onAdShow()
            return@launch
        }

        // 5. 仅在无缓存时加载新广告
        manager.setCurrentPlacementId(tid)

        // The tid was just passed to setCurrentPlacementId, which a later call reads back as
        // currentPlacementId for its shared callback's reports. This load's own callback reports
        // with the tid directly.
        manager.loadBannerAd(
            activity = contextRef,
            adId = aid,
            adIds = adIds,
            callback = object : TTMediationBannerAdManager.BannerAdCallback {
                override fun onAdLoadFail(code: Int, message: String) {
                    contextRef.reportError(message, code, "10004")
                    callback?.onAdFail(code, message)
                }

                override fun onAdShowFail(message: String) {
                    callback?.onAdFail(-1, message)
                }

                override fun onAdLoaded(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {
                    // 重要：只在广告真正加载完成后才调用showBannerAd
                    contextRef.reportLoad("10004")
                    val shown = manager.showBannerAd(contextRef, container)
                    if (!shown) {
                        callback?.onAdFail(-1, "Banner展示失败")
                    }
                }

                override fun onAdShow(view: View?, ecpmInfo: MediationAdEcpmInfo?) {
                    // Same show report as the shared callback, but keyed by this call's tid even
                    // when that tid is empty.
                    contextRef.reportShowed(tid, ecpmInfo, "10004")
                    callback?.onAdShow()
                }

                // As in the shared callback, this overload only notifies the caller and sends no
                // report.
                override fun onAdShow(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {
                    // 重要：广告展示时调用此方法
                    callback?.onAdShow()
                }

                override fun onAdClicked(view: View?, ecpmInfo: MediationAdEcpmInfo?) {
                    contextRef.reportClicked(tid, ecpmInfo, "10004")
                    callback?.onAdClick()
                }

                override fun onAdClose() {
                    callback?.onAdClose()
                }
            }
        )
    }
}

/**
 * 显示信息流广告（Feed广告）
 * @param container 广告容器
 * @param adType 广告位类型，默认"10002"
 * @param width 广告宽度，默认320f
 * @param height 广告高度，默认200f
 * @param callback 广告回调
 */
fun FragmentActivity.showFeed(
    container: FrameLayout,
    adType: String = "10002",
    width: Float = 320f,
    height: Float = 200f,
    callback: FeedCallback? = null
) {
    if (!isAdOpen()) return

    // 检查广告SDK初始化状态
    if (!TTAdSdk.isInitSuccess()) {
        initAd(BaseApplication.instance, object : AdInitCallback {
            override fun onInitResult(success: Boolean, message: String?) {
                if (!success) {
                    callback?.onAdFail(-1, message.orEmpty())
                } else if (isAdOpen()) {
                    // The retry passes width and height on unchanged, so the size asked for before
                    // init is kept.
                    showFeed(container, adType, width, height, callback)
                }
            }
        })
        return
    }

    // Unlike showBanner there is no cache check, so every call fetches a tid and loads anew.
    lifecycleScope.launch {
        // 1. 先获取 tidValue
        val tid = fetchAdTid(adType).also {
            logD("showFeed: adType=$adType, tid=$it")
        }
        // 2. 再获取广告位 ID
        val aid = AdIdManager.getAdIdForType(adType)
        val adIds = AdIdManager.getAdIds()

        // 3. 使用 FeedAdManager 进行加载
        val manager = TTMediationFeedAdManager.getInstance()
        // adCount is 1 and onAdLoaded shows index 0, so these two must change together.
        manager.loadFeedAd(
            activity = this@showFeed,
            mediaId = aid,
            widthDp = width,
            heightDp = height,
            adCount = 1,
            rulesIds = adIds,
            callback = object : TTMediationFeedAdManager.FeedAdCallback {
                override fun onLoadError(code: Int, message: String) {
                    this@showFeed.reportError(message, code, "10002")
                    // The report uses the feed code "10002" whatever adType was passed in; each
                    // other format likewise reports its own fixed code.
                    callback?.onAdFail(code, message)
                }

                override fun onShowError(message: String) {
                    // Show errors reach the caller as -1 and send no report.
                    callback?.onAdFail(-1, message)
                }

                override fun onLoadSuccess(
                    adList: List<TTNativeExpressAd>,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {
                    this@showFeed.reportLoad("10002")
                    manager.showAdAt(this@showFeed, container, 0)
                }

                override fun onAdShow(
                    ad: TTNativeExpressAd,
                    view: View?,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {
                    // Shows and clicks are reported with this call's tid, which is empty when
                    // fetchAdTid failed.
                    this@showFeed.reportShowed(tid, ecpmInfo, "10002")
                    callback?.onAdShow()
                }

                override fun onAdClicked(
                    ad: TTNativeExpressAd,
                    view: View?,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {
                    this@showFeed.reportClicked(tid, ecpmInfo, "10002")
                    callback?.onAdClick()
                }

                // Removal of the feed ad is reported to the caller as a close.
                override fun onAdRemoved(ad: TTNativeExpressAd) {
                    callback?.onAdClose()
                }
            }
        )
    }
}

/**
 * 显示插屏广告
 * @param adType 广告位类型，默认"10001"
 * @param callback 广告回调
 */
fun FragmentActivity.showInterstitial(
    adType: String = "10001",
    callback: InterstitialCallback? = null
) {
    logD("showInterstitial: 请求插屏 activity=${this.javaClass.simpleName}, adType=$adType")
    if (!isAdOpen()) {
        // Unlike banner, feed and reward video, which return silently, interstitial and splash
        // tell the caller when ads are off.
        callback?.onAdFail(-1, "当前环境不满足广告展示条件")
        return
    }

    // 检查广告SDK初始化状态
    if (!TTAdSdk.isInitSuccess()) {
        initAd(BaseApplication.instance, object : AdInitCallback {
            override fun onInitResult(success: Boolean, message: String?) {
                // isAdOpen is checked before the init result, so when ads are off by then, the
                // caller gets the environment message even after a successful init.
                if (!isAdOpen()) {
                    callback?.onAdFail(-1, "当前环境不满足广告展示条件")
                } else if (!success) {
                    callback?.onAdFail(-1, message.orEmpty())
                } else {
                    // The re-entry repeats both checks, then loads in a fresh launch with its own
                    // once-flag.
                    showInterstitial(adType, callback)
                }
            }
        })
        return
    }

    lifecycleScope.launch {
        // 1. 先获取 tidValue
        val tid = fetchAdTid(adType).also {
            logD("showInterstitial: adType=$adType, tid=$it")
        }

        // 2. 再获取广告位 ID
        val aid = AdIdManager.getAdIdForType(adType)
        val adIds = AdIdManager.getAdIds()
        
        logD("showInterstitial: 广告位获取成功 aid=$aid, adType=$adType")

        val manager = TTInterstitialAdManager.getInstance()
        // Shared by every onAdReady call of this load only; see showAdOnce.
        val adReadyNotified = Ref.BooleanRef()
        val contextRef = this@showInterstitial
        manager.loadAd(
            activity = this@showInterstitial,
            mediaId = aid,
            rulesIds = adIds,
            callback = object : TTInterstitialAdManager.InterstitialFullAdCallback {
                // onAdError is a load failure and is reported; onAdShowError below only reaches
                // the caller.
                override fun onAdError(code: Int, message: String) {
                    logW("showInterstitial: onAdLoadFail code=$code, message=$message")
                    contextRef.reportError(message, code, "10001")
                    callback?.onAdFail(code, message)
                }

                override fun onAdShowError(message: String) {
                    logW("showInterstitial: onAdShowFail message=$message")
                    callback?.onAdFail(-1, message)
                }

                override fun onAdReady() {
                    // 收到广告后尝试展示
                    showAdOnce(
                        flag = adReadyNotified,
                        contextRef = contextRef,
                        manager = manager
                    )
                }

                // Left empty on purpose: the show is driven by onAdReady, not by this callback.
                override fun onAdLoaded(ad: TTFullScreenVideoAd, ecpmInfo: MediationAdEcpmInfo?) {

                }

                override fun onAdShow(ecpmInfo: MediationAdEcpmInfo?) {
                    contextRef.reportShowed(tid, ecpmInfo, "10001")
                    callback?.onAdShow()
                }

                override fun onVideoBarClick(ecpmInfo: MediationAdEcpmInfo?) {
                    contextRef.reportClicked(tid, ecpmInfo, "10001")
                    callback?.onAdClick()
                }

                override fun onAdClose() {
                    callback?.onAdClose()
                }

                override fun onVideoComplete(ecpmInfo: MediationAdEcpmInfo?) {
                    // Completion is reported and then forwarded; a skip below is only forwarded.
                    contextRef.reportCompleted(tid, ecpmInfo, "10001")
                    callback?.onVideoComplete()
                }

                override fun onAdSkip() {
                    callback?.onAdSkip()
                }
            })

    }
}

/** 显示插屏广告（以 Activity 为参数的调用形式） */
fun showInterstitial(activity: FragmentActivity, callback: InterstitialCallback? = null) =
    activity.showInterstitial(callback = callback)

/**
 * Shows at most once per flag. Each showInterstitial launch creates its own flag, so repeated
 * onAdReady calls for one load show once, while a new request can show again.
 */
private fun showAdOnce(
    flag: Ref.BooleanRef,
    contextRef: FragmentActivity,
    manager: TTInterstitialAdManager
) {
    // 避免广告重复展示
    if (flag.element) {
        return
    }
    // The flag is set before showing, so an onAdReady that arrives during showInterstitialFullAd
    // returns early.
    flag.element = true
    logD("showInterstitial: 准备调用 showInterstitialFullAd activity=${contextRef.javaClass.simpleName}")
    // No readiness check is made here; the show is reached only from onAdReady.
    manager.showInterstitialFullAd(contextRef)
}

/**
 * 展示激励视频广告
 * @param adType 广告位类型，默认"10000"
 * @param callback 广告回调
 */
fun FragmentActivity.showRewardVideo(
    adType: String = "10000",
    callback: RewardCallback? = null
) {
    if (!isAdOpen()) return

    // 检查广告SDK初始化状态
    if (!TTAdSdk.isInitSuccess()) {
        initAd(BaseApplication.instance, object : AdInitCallback {
            override fun onInitResult(success: Boolean, message: String?) {
                if (!success) {
                    callback?.onAdFail(-1, message.orEmpty())
                } else if (isAdOpen()) {
                    showRewardVideo(adType, callback)
                }
            }
        })
        return
    }

    lifecycleScope.launch {
        // 1. 先获取 tidValue
        val tid = fetchAdTid(adType).also {
            logD("showRewardVideo: adType=$adType, tid=$it")
        }
        
        // 2. 再获取广告位 ID
        val aid = AdIdManager.getAdIdForType(adType)
        val adIds = AdIdManager.getAdIds()

        val manager = TTMediationRewardVideoAdManager.getInstance()
        manager.loadRewardVideoAd(
            activity = this@showRewardVideo,
            mediaId = aid,
            rulesIds = adIds,
            callback = object : TTMediationRewardVideoAdManager.RewardVideoAdCallback {
                // onLoadError carries a code and is reported; onLoadFailed below reaches the
                // caller as -1 with no report.
                override fun onLoadError(code: Int, message: String) {
                    this@showRewardVideo.reportError(message, code, "10000")
                    callback?.onAdFail(code, message)
                }

                override fun onLoadFailed(message: String) {
                    callback?.onAdFail(-1, message)
                }

                override fun onAdLoaded(
                    ad: TTRewardVideoAd,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {

                }

                override fun onAdShow(ecpmInfo: MediationAdEcpmInfo?) {
                    this@showRewardVideo.reportShowed(tid, ecpmInfo, "10000")
                    callback?.onAdShow()
                }

                // The reward result reaches the caller only through this callback; the
                // onRewardVerify override below does nothing.
                override fun onRewardArrived(
                    isRewardValid: Boolean,
                    rewardType: Int,
                    extraInfo: Bundle?,
                    ecpmInfo: MediationAdEcpmInfo?
                ) {
                    callback?.onRewardVerify(isRewardValid)
                }

                override fun onVideoBarClick(ecpmInfo: MediationAdEcpmInfo?) {
                    this@showRewardVideo.reportClicked(tid, ecpmInfo, "10000")
                    callback?.onAdClick()
                }

                override fun onAdClose() {
                    callback?.onAdClose()
                }

                override fun onVideoComplete(ecpmInfo: MediationAdEcpmInfo?) {
                    // Completion is reported with the tid before the caller hears of it, and it is
                    // separate from the reward result.
                    this@showRewardVideo.reportCompleted(tid, ecpmInfo, "10000")
                    callback?.onVideoComplete()
                }

                override fun onRewardVerify(
                    rewardVerify: Boolean,
                    rewardAmount: Int,
                    rewardName: String?,
                    errorCode: Int,
                    errorMsg: String?
                ) {}

                // Playback errors are dropped and reach neither the reports nor the caller.
                override fun onVideoError() {}
                override fun onAdSkip() { callback?.onAdSkip() }
                // The reward video is shown once it is cached, not in onAdLoaded, which is left
                // empty.
                override fun onVideoCached() { manager.showAd(this@showRewardVideo) }
            }
        )
    }
}

/**
 * 展示开屏广告
 * @param adType 广告位类型，默认"10003"
 * @param callback 广告回调
 */
fun FragmentActivity.showSplash(
    adType: String = "10003",
    callback: SplashCallback? = null
) {
    if (!isAdOpen()) {
        callback?.onAdFail(-1, "当前环境不满足广告展示条件")
        return
    }

    // 检查广告SDK初始化状态
    if (!TTAdSdk.isInitSuccess()) {
        initAd(BaseApplication.instance, object : AdInitCallback {
            override fun onInitResult(success: Boolean, message: String?) {
                if (!isAdOpen()) {
                    callback?.onAdFail(-1, "当前环境不满足广告展示条件")
                } else if (!success) {
                    callback?.onAdFail(-1, message.orEmpty())
                } else {
                    // The re-entry fetches a new tid and builds a new overlay; no overlay exists
                    // yet on this path.
                    showSplash(adType, callback)
                }
            }
        })
        return
    }

    // The tid and ids are fetched before the overlay exists, so nothing covers the screen while
    // they load.
    lifecycleScope.launch {
        // 1. 先获取 tidValue
        val tid = fetchAdTid(adType).also {
            logD("showSplash: adType=$adType, tid=$it")
        }
        // 2. 再获取广告位 ID
        val aid = AdIdManager.getAdIdForType(adType)
        val adIds = AdIdManager.getAdIds()

        // Create and setup ad container
        val rootView = this@showSplash.window.decorView as ViewGroup
        val container = FrameLayout(this@showSplash).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Kept hidden until onAdLoaded, so a slow or failed load never covers the screen.
            visibility = View.GONE
        }
        rootView.addView(container)

        // Cleanup function
        fun cleanup() {
            // Only load failure and dismissal call this; timeout, skip and click-jump leave the
            // overlay attached.
            container.removeAllViews()
            rootView.removeView(container)
        }

        val manager = TTMediationSplashAdManager.getInstance()
        manager.loadSplashAd(
            activity = this@showSplash,
            container = container,
            adId = aid,
            adIds = adIds,
            timeout = 3500,
            callback = object : TTMediationSplashAdManager.SplashAdCallback {
                override fun onAdLoadFail(code: Int, message: String) {
                    // Cleanup runs before the report and onAdFail, so the screen is already free
                    // when the caller hears of the failure.
                    cleanup()
                    this@showSplash.reportError(message, code, "10003")
                    callback?.onAdFail(code, message)
                }

                // This is the only place the overlay becomes visible.
                override fun onAdLoaded(ecpmInfo: MediationAdEcpmInfo?) { container.visibility = View.VISIBLE }

                override fun onAdShow(ecpmInfo: MediationAdEcpmInfo?) {
                    this@showSplash.reportShowed(tid, ecpmInfo, "10003")
                    callback?.onAdShow()
                }

                override fun onAdClicked(ecpmInfo: MediationAdEcpmInfo?) {
                    this@showSplash.reportClicked(tid, ecpmInfo, "10003")
                    callback?.onAdClick()
                }

                override fun onAdDismissed(ad: CSJSplashAd?, dismissType: Int) {
                    // The overlay is removed before onAdClose, so the caller can move on at once.
                    cleanup()
                    callback?.onAdClose()
                }

                override fun onAdTimeOver(ad: CSJSplashAd?) { callback?.onAdTimeOver() }

                override fun onAdClickJump(ad: CSJSplashAd?) {
                    // Every click-jump shows a fixed toast before reaching the caller.
                    BaseApplication.toast("开屏广告点击跳转")
                    callback?.onAdClickJump()
                }

                override fun onAdSkip(ad: CSJSplashAd?) { callback?.onAdSkip() }
            }
        )


    }
}

/** 展示开屏广告（以 Activity 为参数的调用形式） */
fun showSplash(activity: FragmentActivity, callback: SplashCallback? = null) =
    activity.showSplash(callback = callback)

/*
 * Keeps one app-wide banner. loadBannerAd requests a single 320×50 dp express ad, allows one
 * request at a time through the loading flag, and stores the result in bannerAd. showBannerAd
 * attaches listeners, moves the ad's view into the given container and renders it. Its render,
 * show, click and dislike events go to the callback field, and a dislike empties bannerAd until
 * the next load. Load results go only to the callback passed to that load call.
 */
package com.selvoto.base.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.selvoto.base.util.AdLogger

/**
 * 穿山甲融合广告 Banner广告管理器
 */
class TTMediationBannerAdManager private constructor() {

    /**
     * Banner广告回调接口
     */
    interface BannerAdCallback {
        /** 加载失败 */
        fun onAdLoadFail(code: Int, message: String) {}

        /** 展示失败（渲染失败） */
        fun onAdShowFail(message: String) {}

        /** 加载成功 */
        fun onAdLoaded(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告展示（SDK展示回调） */
        fun onAdShow(view: View?, ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告展示（渲染成功，已放入容器） */
        fun onAdShow(ad: TTNativeExpressAd, ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告点击 */
        fun onAdClicked(view: View?, ecpmInfo: MediationAdEcpmInfo?) {}

        /** 广告关闭 */
        fun onAdClose() {}
    }

    companion object {
        private const val TAG = "Banner广告"

        /** Banner 尺寸（dp） */
        private const val BANNER_WIDTH_DP = 320f
        private const val BANNER_HEIGHT_DP = 50f

        /**
         * The volatile write makes a fully built instance visible to threads that skip the
         * synchronized block.
         */
        @Volatile
        private var instance: TTMediationBannerAdManager? = null

        fun getInstance(): TTMediationBannerAdManager {
            return instance ?: synchronized(this) {
                instance ?: TTMediationBannerAdManager().also { instance = it }
            }
        }
    }

    /** 已加载的 Banner 广告 */
    private var bannerAd: TTNativeExpressAd? = null
    /**
     * Set from the moment a request goes out until the SDK answers or loader creation fails; a
     * second loadBannerAd in that window returns without calling its callback.
     */
    private var loading = false
    private var callback: BannerAdCallback? = null
    /** 当前广告位参数（上报用） */
    private var currentPlacementId: String? = null

    fun getCurrentPlacementId(): String? = currentPlacementId

    fun setCurrentPlacementId(placementId: String) {
        currentPlacementId = placementId
    }

    fun setBannerAdCallback(callback: BannerAdCallback) {
        this.callback = callback
    }

    fun isBannerAdReady(): Boolean = bannerAd != null

    /**
     * 加载 Banner 广告
     */
    fun loadBannerAd(
        activity: Activity,
        adId: String,
        adIds: List<String> = emptyList(),
        callback: BannerAdCallback
    ) {
        if (loading) {
            AdLogger.logVerbose(TAG, "广告正在加载中，请勿重复请求")
            return
        }
        if (adId.isEmpty()) {
            AdLogger.logError(TAG, "融合广告位 ID 不能为空")
            callback.onAdLoadFail(-1, "融合广告位 ID 不能为空")
            return
        }
        // The caller is stored before the request so that later show-time events reach it; the
        // load listener below calls the parameter directly.
        this.callback = callback
        loading = true

        // Asks for one ad at the banner size; adIds, empty by default, pass straight to
        // withShieldRules.
        val adSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setExpressViewAcceptedSize(BANNER_WIDTH_DP, BANNER_HEIGHT_DP)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("show_adn_load_error_detail", true)
                    .withShieldRules(adIds)
                    .setMediationSplashRequestInfo(BannerAdSlot())
                    .build()
            )
            .build()

        // createAdNative may give null; the run block below then clears loading and reports code
        // -1, so the flag is not left set.
        val adNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)
        adNative?.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                loading = false
                AdLogger.logError(TAG, "Banner广告加载失败: code=$code, message=$message")
                callback.onAdLoadFail(code, message ?: "加载失败")
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                loading = false
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    AdLogger.logError(TAG, "Banner广告加载失败: 广告列表为空")
                    callback.onAdLoadFail(-1, "广告列表为空")
                    return
                }
                // The earlier ad is destroyed only once a new one has arrived, so a failed reload
                // leaves the current banner in place.
                bannerAd?.destroy()
                bannerAd = ad
                AdLogger.logInfo(TAG, "Banner广告加载成功")
                callback.onAdLoaded(ad, ad.mediationManager?.showEcpm)
            }
        }) ?: run {
            loading = false
            callback.onAdLoadFail(-1, "广告加载器创建失败")
        }
    }

    /**
     * 将已加载的 Banner 广告展示到容器
     * @return 是否有广告可展示
     */
    fun showBannerAd(activity: Activity, container: FrameLayout): Boolean {
        // Returns false without touching the container when nothing is loaded or the ad has no
        // view.
        val ad = bannerAd ?: return false
        val adView = ad.expressAdView ?: return false
        // Listeners are set again on every show and read the callback field when an event fires,
        // so a later setBannerAdCallback redirects them.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdShow(view: View?, type: Int) {
                AdLogger.logInfo(TAG, "Banner广告展示")
                callback?.onAdShow(view, ad.mediationManager?.showEcpm)
            }

            override fun onAdClicked(view: View?, type: Int) {
                AdLogger.logInfo(TAG, "Banner广告点击")
                callback?.onAdClicked(view, ad.mediationManager?.showEcpm)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                AdLogger.logInfo(TAG, "Banner广告渲染成功: width=$width, height=$height")
                // Render success is reported through the onAdShow overload that takes the ad,
                // separate from the SDK's own show event above.
                callback?.onAdShow(ad, ad.mediationManager?.showEcpm)
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                AdLogger.logError(TAG, "Banner广告渲染失败: code=$code, msg=$msg")
                callback?.onAdShowFail(msg ?: "渲染失败")
            }
        })
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                AdLogger.logInfo(TAG, "Banner广告关闭: position=$position, value=$value")
                // A dislike clears bannerAd only if it still holds this ad, so an ad from a newer
                // load is kept.
                container.removeAllViews()
                ad.destroy()
                if (bannerAd == ad) bannerAd = null
                callback?.onAdClose()
            }

            override fun onCancel() {}

            override fun onShow() {}
        })
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        ad.render()
        return true
    }
}

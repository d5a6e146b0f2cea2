/*
 * Loads and shows one rewarded-video ad through the mediation ad SDK, behind a single process-wide
 * instance. loadRewardVideoAd builds the slot and requests the ad, and its listener stores the
 * loaded ad in rewardVideoAd; showAd then attaches an interaction listener and plays that stored
 * ad. Both listeners forward SDK events to the one stored RewardVideoAdCallback. reset() destroys
 * the ad, clears the callback and the loading flag, and hides the loading dialog. Because this
 * state is shared across calls, a load must finish before showAd has anything to play, and a
 * second load is refused while one is in flight.
 */
package com.selvoto.base.ad

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.selvoto.base.BaseApplication
import com.selvoto.base.R
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.LoadingDialogHelper
import com.belrarex.wxmap.utlis.TipViewHelper
import java.lang.ref.WeakReference
import org.json.JSONArray

/**
 * 穿山甲融合广告 激励视频广告管理类
 */
class TTMediationRewardVideoAdManager private constructor() {


    /**
     * 激励视频广告实例
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * 当前Activity弱引用，防止内存泄漏
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 是否正在加载广告
     */
    private var loading = false

    /**
     * 广告回调接口
     */
    private var callback: RewardVideoAdCallback? = null

    /**
     * 解锁阶段发生异常的统一处理：结束Loading并重置
     */
    private val unlockTask = Runnable {
        // Hides the dialog and logs, then runs reset(), which also clears loading and dismisses
        // the dialog again, so the instance ends in the same state as after any other teardown.
        LoadingDialogHelper.dismissOnMainThread()
        AdLogger.logVerbose(TAG, "功能解锁遇到问题，请重新解锁该功能")
        loading = false
        reset()
    }

    /**
     * 广告回调接口定义
     */
    interface RewardVideoAdCallback {
        /**
         * 广告加载成功
         */
        fun onAdLoaded(ad: TTRewardVideoAd, ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?) {}

        /**
         * 广告视频资源已缓存
         */
        fun onVideoCached() {}

        /**
         * 广告加载失败
         * @param code 错误码
         * @param message 错误信息
         */
        fun onLoadError(code: Int, message: String) {}

        /**
         * 展示失败：没有可用的广告
         */
        fun onLoadFailed(message: String) {}

        /**
         * 广告展示
         */
        fun onAdShow(ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?) {}

        /**
         * 视频播放完成
         */
        fun onVideoComplete(ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?) {}

        /**
         * 视频点击
         */
        fun onVideoBarClick(ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?) {}

        /**
         * Called from the listener's close event and from handleAdClose; in both cases reset()
         * runs right after, so this is the last event the callback receives.
         */
        fun onAdClose() {}

        /**
         * 广告跳过
         */
        fun onAdSkip() {}

        /**
         * 视频播放错误
         */
        fun onVideoError() {}

        /**
         * 奖励发放
         * @param isRewardValid 是否有效
         * @param rewardType 奖励类型
         * @param rewardBundle 奖励信息
         * @param ecpmInfo ECPM 信息
         */
        fun onRewardArrived(
            isRewardValid: Boolean,
            rewardType: Int,
            rewardBundle: Bundle?,
            ecpmInfo: com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo?
        ) {
        }

        /**
         * 奖励校验
         */
        fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            errorCode: Int,
            errorMsg: String?
        ) {
        }
    }

    companion object {
        const val TAG = ""

        /**
         * 单例实例
         */
        @Volatile
        private var instance: TTMediationRewardVideoAdManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized keeps two racing threads from each building an
         * instance.
         */
        fun getInstance(): TTMediationRewardVideoAdManager {
            return instance ?: synchronized(this) {
                instance ?: TTMediationRewardVideoAdManager().also { instance = it }
            }
        }

        /**
         * 获取并打印广告的 ECPM 信息
         *
         * @param ad 激励视频广告
         * @return ECPM 信息，如果获取失败返回 null
         */
        @JvmStatic
        fun getEcpmInfo(ad: TTRewardVideoAd?): com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo? {
            // With no ad there is nothing to query, so it returns null without touching the SDK.
            if (ad == null) {
                AdLogger.logVerbose(TAG, "")
                return null
            }

            // 获取 MediationManager
            val mediationManager: MediationBaseManager? = ad.mediationManager

            // 获取 ECPM 信息
            if (mediationManager != null && mediationManager.showEcpm != null) {
                // Returns the SDK's own ECPM object for the shown ad. ecpm, sdkName and slotId are
                // only read to be logged, joined with no separators.
                val ecpmInfo = mediationManager.showEcpm

                // 打印基本信息
                val ecpm = ecpmInfo.ecpm
                val sdkName = ecpmInfo.sdkName
                val slotId = ecpmInfo.slotId

                AdLogger.logInfo(TAG, "$ecpm$sdkName$slotId")


                return ecpmInfo
            } else {
                AdLogger.logVerbose(TAG, "")
                return null
            }
        }
    }

    /**
     * 获取当前显示的广告的 ECPM 信息
     *
     * @return ECPM 信息，如果获取失败返回 null
     */
    fun getCurrentEcpmInfo(): com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo? {
        // Null whenever no ad is stored, for example after reset(). Otherwise it delegates to
        // extractEcpmInfo, which turns any SDK exception into null.
        return rewardVideoAd?.let { ad ->
            extractEcpmInfo(ad)
        }
    }

    /**
     * 激励视频广告交互回调
     */
    private fun createInteractionListener(): TTRewardVideoAd.RewardAdInteractionListener {
        // A new listener is built on each showAd. Its handlers read the rewardVideoAd and callback
        // fields when each event fires, so after a reset() later events see null and notify
        // nobody.
        return object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                AdLogger.logInfo(TAG, "")
                // 获取 ECPM 信息
                val ecpmInfo = getCurrentEcpmInfo()
                // The return value is discarded; this call only adds a second log line of the same
                // ECPM values.
                getEcpmInfo(rewardVideoAd)
                callback?.onAdShow(ecpmInfo)
            }

            override fun onAdVideoBarClick() {
                AdLogger.logInfo(TAG, "")
                // 获取 ECPM 信息
                val ecpmInfo = getCurrentEcpmInfo()
                getEcpmInfo(rewardVideoAd)
                callback?.onVideoBarClick(ecpmInfo)
            }

            override fun onAdClose() {
                AdLogger.logInfo(TAG, "")
                // Hides the tip that onRewardVideoCached schedules. Only a weak reference is held,
                // so if the activity has been collected the tip step is skipped.
                activityRef?.get()?.let { activity ->
                    TipViewHelper.hideTip(activity)
                }
                callback?.onAdClose()

                // reset() comes after the callback so the callback is still set when the close
                // event is delivered; reset() then clears it.
                reset()
            }

            override fun onVideoComplete() {
                AdLogger.logInfo(TAG, "")
                // 获取 ECPM 信息
                val ecpmInfo = getCurrentEcpmInfo()
                getEcpmInfo(rewardVideoAd)
                callback?.onVideoComplete(ecpmInfo)
            }

            /**
             * Unlike close and skip, a video error hides the tip but does not reset. The ad and
             * callback stay set until a close event or handleAdClose.
             */
            override fun onVideoError() {
                AdLogger.logError(TAG, "")
                activityRef?.get()?.let { activity ->
                    TipViewHelper.hideTip(activity)
                }
                callback?.onVideoError()
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                code: Int,
                msg: String?
            ) {
                AdLogger.logInfo(TAG, "$rewardVerify$rewardAmount$rewardName")
                callback?.onRewardVerify(rewardVerify, rewardAmount, rewardName, code, msg)

            }

            override fun onSkippedVideo() {
                AdLogger.logInfo(TAG, "")
                activityRef?.get()?.let { activity ->
                    TipViewHelper.hideTip(activity)
                }
                callback?.onAdSkip()
                // Same order as onAdClose: notify first, then reset, because reset() clears the
                // callback.
                reset()
            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                rewardBundle: Bundle?
            ) {
                AdLogger.logInfo(TAG, "$isRewardValid$rewardType")
                // 包含 ECPM 的完整回调
                val ecpmInfo = getCurrentEcpmInfo()
                callback?.onRewardArrived(isRewardValid, rewardType, rewardBundle, ecpmInfo)
            }
        }
    }

    /**
     * Lets callers end the ad on the same path as the listener's close event, notifying the
     * callback and then resetting. It does not hide the tip.
     */
    fun handleAdClose() {
        callback?.onAdClose()
        reset()
    }


    /**
     * 重置广告实例
     */
    fun reset() {
        // The mediation manager is destroyed before the reference is dropped. Clearing callback
        // means any later SDK event reaches no one, and clearing loading lets the next
        // loadRewardVideoAd proceed.
        rewardVideoAd?.mediationManager?.destroy()
        rewardVideoAd = null
        callback = null
        loading = false
        LoadingDialogHelper.dismissOnMainThread()

    }

    /**
     * 从广告实例中提取 ECPM 信息的工具方法
     *
     * @param ad 激励视频广告实例
     * @return ECPM 信息，如果获取失败返回 null
     */
    private fun extractEcpmInfo(ad: TTRewardVideoAd): com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo? {
        // Unlike getEcpmInfo, SDK access here sits inside try, so any exception is logged and
        // reported as null ECPM instead of escaping into a listener.
        try {
            val mediationManager = ad.mediationManager
            if (mediationManager != null && mediationManager.showEcpm != null) {
                val ecpmInfo = mediationManager.showEcpm

                // 打印基本信息
                val ecpm = ecpmInfo.ecpm
                val sdkName = ecpmInfo.sdkName
                val slotId = ecpmInfo.slotId

                AdLogger.logInfo(TAG, "$ecpm$sdkName$slotId")


                return ecpmInfo
            } else {
                AdLogger.logVerbose(TAG, "")
                return null
            }
        } catch (e: Exception) {
            AdLogger.logError(TAG, "${e.message}")
            return null
        }
    }

    /**
     * 加载激励视频广告
     */
    fun loadRewardVideoAd(
        activity: Activity,
        mediaId: String,
        orientation: Int = 1,
        rulesIds: List<String> = emptyList(),
        callback: RewardVideoAdCallback
    ) {
        // A duplicate request while loading is dropped silently. The new callback is neither
        // stored nor invoked.
        if (loading) {
            AdLogger.logVerbose(TAG, "广告正在加载中，请勿重复请求")
            return
        }

        // An empty slot id fails with code -1 before any state changes, so loading stays false and
        // no dialog is shown.
        if (mediaId.isEmpty()) {
            AdLogger.logError(TAG, "融合广告位 ID 不能为空")
            callback.onLoadError(-1, "")
            return
        }

        // These fields are set before the request so the listeners and showAd see them. Any
        // earlier callback is replaced here.
        this.callback = callback
        this.activityRef = WeakReference(activity)
        this.loading = true
        //呼叫提示
        LoadingDialogHelper.show(activity)

        // 创建广告位配置
        val adSlotBuilder = AdSlot.Builder()
            .setCodeId(mediaId)
            .setOrientation(orientation)

        // 配置融合广告位信息：启用 SDK 及加载失败详细原因，用于过滤日志分析
        val mediationAdSlotBuilder = MediationAdSlot.Builder()
            .setMuted(false)
            .setUseSurfaceView(true)
            .setExtraObject("show_adn_load_error_detail", true)

        // Attaches the caller's shield rule ids (an empty list by default) and a splash request
        // info object, then builds the mediation slot embedded in the AdSlot below.
        val mediationAdSlot = mediationAdSlotBuilder.withShieldRules(rulesIds).setMediationSplashRequestInfo(object :
            MediationSplashRequestInfo(
                "pangle",
                "",
                "",
                ""
            ) {}).build()

        adSlotBuilder.setMediationAdSlot(mediationAdSlot)

        val adSlot = adSlotBuilder.build()


        // 创建广告请求
        val ttAdNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)

        val adListener: TTAdNative.RewardVideoAdListener =
            object : TTAdNative.RewardVideoAdListener {
                // loading and the dialog are cleared before the callback runs, so the callback can
                // start a new load without it being refused as a duplicate.
                override fun onError(code: Int, message: String?) {
                    loading = false
                    LoadingDialogHelper.dismissOnMainThread()
                    AdLogger.logError(TAG, "$code, message=$message")
                    // 过滤 81018 日志
                    logFilteredMessage(message)

                    callback.onLoadError(code, message ?: "")
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    loading = false
                    LoadingDialogHelper.dismissOnMainThread()
                    // A null ad in the success callback is reported as a load error with code -1.
                    // loading has already been cleared above.
                    if (ad == null) {
                        AdLogger.logError(TAG, "")
                        callback.onLoadError(-1, "")
                        return
                    }
                    AdLogger.logInfo(TAG, "")
                    // Stored so that showAd and the ECPM getters can use it.
                    rewardVideoAd = ad

                    // 从 ad 参数中提取过滤规则信息并记录日志
                    logFilteredRewardAds(ad)

                    // 获取 ECPM 信息
                    val ecpmInfo = extractEcpmInfo(ad)
                    callback.onAdLoaded(ad, ecpmInfo)
                }

                // This overload has no ad argument. It hides the dialog and notifies the callback
                // but does not change rewardVideoAd.
                override fun onRewardVideoCached() {
                    AdLogger.logInfo(TAG, "")
                    LoadingDialogHelper.dismissOnMainThread()
                    callback.onVideoCached()
                }

                // This overload replaces the stored ad with the cached instance, which may be
                // null, before notifying.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    AdLogger.logInfo(TAG, "")
                    // 缓存完成，可以展示广告
                    rewardVideoAd = ad
                    LoadingDialogHelper.dismissOnMainThread()
                    // The tip is posted to the main looper 800 ms later and targets the
                    // application's current activity, not the weak reference. Close, skip and
                    // error events hide it.
                    Handler(
                        Looper.getMainLooper()
                    ).postDelayed({
                        TipViewHelper.showTip(
                            getCurrentActivity(),
                            R.mipmap.ic_gnjsz,
                            1.25f
                        )
                    }, 800)
                    callback.onVideoCached()
                }
            }

        // If no loader was created, onError runs synchronously with -1, so this failure goes
        // through the same cleanup and callback as an SDK error.
        ttAdNative?.loadRewardVideoAd(adSlot, adListener) ?: adListener.onError(-1, "广告加载器创建失败")
    }

    /**
     * 从 TTRewardVideoAd 中提取并记录被过滤的广告信息
     *
     * @param ad 激励视频广告实例
     */
    private fun logFilteredRewardAds(ad: TTRewardVideoAd) {
        // The whole scan is wrapped in try so a failure while logging diagnostics cannot break the
        // load result delivered just after it.
        try {
            // 获取 MediationManager
            val mediationManager = ad.mediationManager
            if (mediationManager == null) {
                AdLogger.logVerbose(TAG, "MediationManager 为空")
                return
            }

            // 获取所有错误信息
            val errorInfoList: List<MediationAdLoadInfo>? = mediationManager.adLoadInfo
            if (errorInfoList == null || errorInfoList.isEmpty()) {
                AdLogger.logVerbose(TAG, "")
                return
            }

            // 遍历所有广告，查找被过滤的广告
            for (errorInfo in errorInfoList) {
                // Only entries with code 81018 are logged, each with its mediation rit and the
                // entry's message. All other entries are ignored.
                if (errorInfo.errCode == 81018) {
                    val mediationRit = errorInfo.mediationRit
                    val shieldReason = errorInfo.errMsg

                    AdLogger.logDebug(
                        TAG,
                        "mediationRit=$mediationRit 被过滤，过滤规则 ID=$shieldReason"
                    )
                }
            }
        } catch (e: Exception) {
            AdLogger.logError(TAG, "${e.message}")
        }
    }

    /**
     * 从错误信息消息中解析并记录被过滤的广告信息
     *
     * @param message 来自 onError 的消息（JSON 数组格式）
     */
    private fun logFilteredMessage(message: String?) {
        // A null message has nothing to parse, so nothing is logged.
        if (message == null) {
            return
        }

        try {
            // The message is parsed as a JSON array of objects. A message that is not JSON, or any
            // missing key (getString and getInt throw), ends parsing at that entry, and the catch
            // logs it.
            val jsonArray = JSONArray(message)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)

                val sdkName = jsonObject.getString("")
                val rit = jsonObject.getString("mediation_rit")
                val adNetworkType = jsonObject.getString("ad_type")

                // Read before the comparison, so an entry without error_code throws even if it
                // would not have been logged.
                val errorCode = jsonObject.getInt("error_code")
                if (errorCode == 81018) {
                    val shieldReason = jsonObject.getString("error_msg")

                    AdLogger.logDebug(
                        TAG,
                        "mediationRit=$rit 被过滤，过滤规则 ID=$shieldReason"
                    )
                }
            }
        } catch (e: Exception) {
            AdLogger.logError(TAG, "解析过滤信息异常: " + e.message)
        }
    }


    /**
     * 展示激励视频广告
     * @return 是否成功触发展示
     */
    fun showAd(activity: Activity): Boolean {
        // A local copy is used so the null check and the two SDK calls below act on the same
        // instance.
        val ad = rewardVideoAd
        if (ad == null) {
            AdLogger.logError(TAG, "")
            // With nothing loaded, the stored callback gets onLoadFailed if one is set, and the
            // caller gets false. A callback cleared by reset() means no notification is sent.
            callback?.onLoadFailed("")
            return false
        }
        // The listener is attached just before showing, and each call replaces any earlier one.
        ad.setRewardAdInteractionListener(createInteractionListener())
        ad.showRewardVideoAd(activity)
        return true
    }

    /**
     * 获取当前Activity
     */
    private fun getCurrentActivity(): Activity? {
        // Comes from the application, independent of activityRef, so the tip can land on whichever
        // activity is current when the delayed post runs.
        return BaseApplication.getCurrentActivity()
    }

}

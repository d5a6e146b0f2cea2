/*
 * Keeps one shared manager that requests a batch of mediated native express feed ads, caches them
 * and places their views in FrameLayout containers. loadFeedAd first wipes earlier state through
 * destroyAllAds, stores the caller's callback and a loading flag, then fills the ad list when the
 * SDK answers. showAdAt and showAdsInContainers bind per-ad listeners, attach and render each ad's
 * view, and record ad-to-container pairs as weak references. Those listeners forward SDK events to
 * whichever callback is current, tagged with the ad that raised them. The pair map shrinks through
 * pruning, closing, dislike and render failure, while destroyAllAds destroys every cached ad, so a
 * load must come before any show.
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
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.selvoto.base.util.AdLogger
import com.belrarex.wxmap.utlis.UIUtil
import java.lang.ref.WeakReference

/**
 * 穿山甲信息流广告管理器 - 单例模式（支持聚合广告）
 * 
 * 使用方式：
 * ```
 * // 获取单例实例
 * val manager = TTMediationFeedAdManager.getInstance()
 * 
 * // 加载广告并设置回调
 * manager.loadFeedAd(activity, "YOUR_MEDIA_ID", widthDp = 320f, heightDp = 200f, adCount = 3, callback = callback)
 * 
 * // 展示指定索引的广告
 * manager.showAdAt(activity, container, index = 0)
 * 
 * // 页面销毁时清空广告（保留SDK和实例）
 * manager.destroyAllAds()
 * ```
 */
class TTMediationFeedAdManager {

    /** 广告缓存列表 */
    private val ads: MutableList<TTNativeExpressAd> = mutableListOf()
    /** 已展示的容器映射，key: NativeExpressAd，value: 容器的弱引用 */
    private val adContainers: MutableMap<TTNativeExpressAd, WeakReference<FrameLayout>> = mutableMapOf()
    /** 加载中标志，防止重复请求 */
    private var loading = false
    /** 当前回调引用 */
    private var callback: FeedAdCallback? = null

    /**
     * 信息流广告回调（支持聚合信息返回）
     */
    interface FeedAdCallback {
        /** 
         * 加载成功（带聚合信息）
         * @param adList 广告列表
         * @param ecpmInfo 第一个广告的 Ecpm 信息
         */
        fun onLoadSuccess(adList: List<TTNativeExpressAd>, ecpmInfo: MediationAdEcpmInfo?) {}
        
        /** 加载失败 */
        fun onLoadError(code: Int, message: String) {}
        
        /** 展示失败 */
        fun onShowError(message: String) {}
        
        /** 广告被移除 */
        fun onAdRemoved(ad: TTNativeExpressAd) {}
        
        /** 
         * 广告展示（带聚合信息）
         * @param ad 被展示的广告对象（用于识别具体是哪个广告）
         * @param view 广告视图
         * @param ecpmInfo Ecpm 信息
         */
        fun onAdShow(ad: TTNativeExpressAd, view: View?, ecpmInfo: MediationAdEcpmInfo?) {}
        
        /**
         * 渲染成功（带聚合信息）
         * @param ad 渲染成功的广告对象
         */
        fun onRenderSuccess(ad: TTNativeExpressAd, view: View?, width: Float, height: Float) {}
        
        /**
         * 渲染失败（带聚合信息）
         * @param ad 渲染失败的广告对象
         */
        fun onRenderFail(ad: TTNativeExpressAd, code: Int, msg: String?) {}
        
        /**
         * Dislike 关闭（带聚合信息）
         * @param ad 被关闭的广告对象
         */
        fun onDislikeSelected(
            ad: TTNativeExpressAd,
            position: Int,
            value: String?,
            enforce: Boolean
        ) {}
        
        /** 
         * 广告点击（带聚合信息）
         * @param ad 被点击的广告对象
         */
        fun onAdClicked(ad: TTNativeExpressAd, view: View?, ecpmInfo: MediationAdEcpmInfo?) {}
        
        /**
         * Dislike 弹窗显示（带聚合信息）
         * @param ad 相关广告对象
         */
        fun onDislikeShow(ad: TTNativeExpressAd) {}
        
        /**
         * Dislike 弹窗关闭（带聚合信息）
         * @param ad 相关广告对象
         */
        fun onDislikeCancel(ad: TTNativeExpressAd) {}
    }

    /**
     * Holds the process-wide instance plus a static Ecpm reader that works without an instance.
     */
    companion object {
        private const val TAG = "信息流广告"
        @Volatile
        private var instance: TTMediationFeedAdManager? = null

        fun getInstance(): TTMediationFeedAdManager {
            // Double-checked locking: the unlocked read skips the lock once an instance exists,
            // and the second read inside synchronized stops two threads that both saw null from
            // each creating a manager.
            return instance ?: synchronized(this) {
                instance ?: TTMediationFeedAdManager().also { instance = it }
            }
        }
        
        /**
         * 获取广告对象的 Ecpm 信息
         * 用于在回调中直接使用
         * @param feedAd 广告对象
         * @return Ecpm 信息，如果无法获取则返回 null
         */
        @JvmStatic
        fun getEcpmInfo(feedAd: TTNativeExpressAd?): MediationAdEcpmInfo? {
            // A null ad yields null after a verbose log rather than an exception.
            if (feedAd == null) {
                AdLogger.logVerbose(TAG, "广告对象为空，无法获取 Ecpm 信息")
                return null
            }
            // The return inside run leaves the whole function, so an ad without a mediation
            // manager gives null.
            val mediationManager = feedAd.mediationManager ?: run {
                AdLogger.logVerbose(TAG, "无法获取 Ecpm 信息")
                return null
            }
            // Returns showEcpm as it is and only logs its ecpm, sdkName and slotId; the elvis
            // branch runs when showEcpm is null, logs, and yields null.
            return mediationManager.showEcpm?.also { ecpmInfo ->
                AdLogger.logInfo(
                    TAG,
                    "广告 Ecpm 信息 - Ecpm: ${ecpmInfo.ecpm}, SdkName: ${ecpmInfo.sdkName}, " +
                    "SlotId: ${ecpmInfo.slotId}"
                )
            } ?: run {
                AdLogger.logVerbose(TAG, "无法获取 Ecpm 信息")
                null
            }
        }
    }

    /**
     * Detaches a view from its current parent so it can be added elsewhere; does nothing when the
     * view or its parent is null, or when the parent is not a ViewGroup.
     */
    private fun removeFromParent(view: View?) {
        val parent = view?.parent ?: return
        if (parent is ViewGroup) parent.removeView(view)
    }

    /**
     * 获取当前缓存的广告列表大小
     */
    fun getAdCount(): Int = ads.size

    /**
     * 从当前缓存中检查并更新活跃广告数量（移除已经失效的广告）
     * @return 是否仍有活跃广告
     */
    fun pruneStaleAds(): Boolean {
        // Drops an entry when its container was garbage collected, the ad has no view, the view
        // now sits in another parent, or the view is not shown (isShown is also false when an
        // ancestor is hidden or the view is detached). Only the map is pruned; the ads list is
        // untouched.
        val iterator = adContainers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val container = entry.value.get()
            val view = entry.key.expressAdView
            if (container == null || view == null || view.parent != container || !view.isShown) {
                iterator.remove()
            }
        }
        // True means at least one ad is still bound to a live container.
        return adContainers.isNotEmpty()
    }

    /**
     * Counts bound ads after pruning, so it can be below getAdCount, e.g. 3 loaded, 2 shown and 1
     * of those containers detached gives 1.
     */
    fun getActiveAdCount(): Int {
        pruneStaleAds()
        return adContainers.size
    }

    /**
     * 获取指定索引的广告 Ecpm 信息
     * @param index 广告索引
     * @return 对应的 Ecpm 信息
     */
    fun getEcpmInfoAt(index: Int): MediationAdEcpmInfo? {
        // An out-of-range index, which is every index while nothing is loaded, gives null instead
        // of throwing.
        return if (index in ads.indices) {
            readEcpmInfo(ads[index])
        } else {
            null
        }
    }

    /**
     * Same result as getEcpmInfo for a non-null ad, but any exception from the SDK getters is
     * caught, logged and turned into null, so listener callbacks that call it do not throw.
     */
    private fun readEcpmInfo(ad: TTNativeExpressAd): MediationAdEcpmInfo? {
        return try {
            val mediationManager = ad.mediationManager
            if (mediationManager != null) {
                val showEcpm = mediationManager.showEcpm
                if (showEcpm != null) {
                    val ecpm = showEcpm.ecpm
                    val sdkName = showEcpm.sdkName
                    val slotId = showEcpm.slotId
                    AdLogger.logInfo(TAG, "获取广告信息 - Ecpm: $ecpm, SdkName: $sdkName, SlotId: $slotId")
                    showEcpm
                } else {
                    AdLogger.logVerbose(TAG, "无法获取 Ecpm 信息")
                    null
                }
            } else {
                AdLogger.logVerbose(TAG, "无法获取 Ecpm 信息")
                null
            }
        } catch (e: Exception) {
            AdLogger.logError(TAG, "获取 Ecpm 信息异常: ${e.message}")
            null
        }
    }

    /**
     * 创建广告交互监听器（闭包捕获 ad）
     * @param ad 捕获的广告对象
     */
    private fun createInteractionListener(ad: TTNativeExpressAd): TTNativeExpressAd.ExpressAdInteractionListener {
        // Each listener captures its own ad so events that only carry a view can still name the
        // ad; the callback field is read at event time, so after destroyAllAds or a newer load,
        // events go to the newer callback or nowhere.
        return object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdShow(view: View?, type: Int) {
                AdLogger.logInfo(TAG, "融合信息流广告展示")
                val ecpmInfo = readEcpmInfo(ad)
                Companion.getEcpmInfo(ad)
                callback?.onAdShow(ad, view, ecpmInfo)
            }

            override fun onAdClicked(view: View?, type: Int) {
                AdLogger.logInfo(TAG, "融合信息流广告点击")
                val ecpmInfo = readEcpmInfo(ad)
                Companion.getEcpmInfo(ad)
                callback?.onAdClicked(ad, view, ecpmInfo)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                AdLogger.logInfo(TAG, "融合信息流广告渲染成功: width=$width, height=$height")
                callback?.onRenderSuccess(ad, view, width, height)
            }

            /**
             * A render failure removes the ad's container pair, so it no longer counts as active
             * and closeAdInContainer will not find it; the view itself stays in the container.
             */
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                AdLogger.logError(TAG, "融合信息流广告渲染失败: code=$code, msg=$msg")
                callback?.onRenderFail(ad, code, msg)
                adContainers.remove(ad)
            }
        }
    }

    /**
     * 创建 Dislike 回调（带 ad 引用）
     * @param ad 捕获的广告对象
     * @param container 广告的容器
     */
    private fun createDislikeCallback(ad: TTNativeExpressAd, container: FrameLayout): TTAdDislike.DislikeInteractionCallback {
        // The callback is tied to the container given to showAdAt; moving the ad to another
        // container through showAdAt installs a fresh callback for the new one.
        return object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                // After a dislike choice the event is reported to the SDK, the container is
                // emptied and the pair removed before the caller is told, so the caller sees the
                // ad already gone. The ad stays in the cache, so showAdAt with its index can show
                // it again.
                AdLogger.logInfo(TAG, "融合信息流广告关闭: position=$position, value=$value, enforce=$enforce")
                // 上报 Dislike 事件
                ad.uploadDislikeEvent("mediation_dislike_event")
                // 移除广告视图
                container.removeAllViews()
                // 清理映射
                adContainers.remove(ad)
                callback?.onDislikeSelected(ad, position, value, enforce)
            }

            override fun onCancel() {
                // Cancel and show only forward the event; views and pairs are left as they are.
                AdLogger.logInfo(TAG, "融合信息流广告 Dislike 弹窗取消")
                callback?.onDislikeCancel(ad)
            }

            override fun onShow() {
                AdLogger.logInfo(TAG, "融合信息流广告 Dislike 弹窗展示")
                callback?.onDislikeShow(ad)
            }
        }
    }

    /**
     * 销毁所有广告并清空缓存
     * 注意：保留实例和 SDK，仅清理广告相关资源
     */
    fun destroyAllAds() {
        // Destroys each cached ad; containers keep whatever views they hold, since only the map is
        // cleared.
        ads.forEach { ad ->
            ad.destroy()
        }
        ads.clear()
        adContainers.clear()
        // Nulling the callback also marks any request still in flight as outdated, which
        // onNativeExpressAdLoad checks for.
        callback = null
        // Resetting the flag lets a new load start even while an older request is pending.
        loading = false
        AdLogger.logInfo(TAG, "销毁所有广告成功")
    }

    /**
     * 加载信息流广告（支持多条）
     * 
     * @param activity 调用广告加载的 Activity，用于创建 NativeExpressAd
     * @param mediaId 融合广告位 ID（必填）
     * @param widthDp 广告宽度（dp），单位由 UIUtil 转换
     * @param heightDp 广告高度（dp）
     * @param adCount 期望广告条数（1-3）
     * @param rulesIds 屏蔽规则列表，默认为空
     * @param callback 加载回调（支持聚合信息）
     */
    fun loadFeedAd(
        activity: Activity,
        mediaId: String,
        widthDp: Float = 320f,
        heightDp: Float = 200f,
        adCount: Int = 3,
        rulesIds: List<String> = emptyList(),
        callback: FeedAdCallback
    ) {
        // Returns silently: a second call during a load neither replaces the stored callback nor
        // notifies the new one.
        if (loading) {
            AdLogger.logVerbose(TAG, "广告正在加载中，请勿重复请求")
            return
        }
        // An empty ID fails at once through the callback passed here, leaving cached ads and the
        // current callback untouched.
        if (mediaId.isEmpty()) {
            AdLogger.logError(TAG, "融合广告位 ID 不能为空")
            callback.onLoadError(-1, "融合广告位 ID 不能为空")
            return
        }
        
        // Clamps the requested count, e.g. 0 becomes 1 and 5 becomes 3.
        val realCount = adCount.coerceIn(1,3)
        
        // 【关键】彻底清除上一次的所有状态，为新一轮请求做准备
        destroyAllAds()
        
        // Stored after destroyAllAds, which nulls it; this reference identifies the current
        // request.
        this.callback = callback
        loading = true

        // 构建广告位请求
        val adSlot = AdSlot.Builder()
            .setCodeId(mediaId)
            .setImageAcceptedSize(
                UIUtil.dip2Px(widthDp.toInt()),
                UIUtil.dip2Px(heightDp.toInt())
            )
            .setAdCount(realCount)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                .setAllowShowCloseBtn(true)
                    .setExtraObject("show_adn_load_error_detail", true)
                // 添加屏蔽规则
                .withShieldRules(rulesIds)
                    .setMediationSplashRequestInfo(
                        object : MediationSplashRequestInfo("pangle", "YOUR_PANGLE_CODE_ID", "YOUR_PANGLE_APP_ID", "") {}
                    )
                .build()
            )
            .build()

        // If no TTAdNative is returned, the load fails at once.
        val adNative: TTAdNative? = TTAdManagerHolder.get().createAdNative(activity)
        // The listener closes over the callback passed to this call, not the field, so each
        // request reports to its own caller.
        adNative?.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            // Clears loading and reports the SDK's code, substituting a fixed text when the
            // message is null.
            override fun onError(code: Int, message: String?) {
                loading = false
                AdLogger.logError(TAG, "融合信息流广告加载失败: code=$code, message=$message")
                callback.onLoadError(code, message ?: "加载失败")
            }

            override fun onNativeExpressAdLoad(adList: List<TTNativeExpressAd>?) {
                // A request replaced since (destroyAllAds or a newer load) destroys what it got.
                if (this@TTMediationFeedAdManager.callback !== callback) {
                    adList?.forEach { it.destroy() }
                    return
                }
                // Loading is cleared only for the request that is still current.
                loading = false
                if (adList.isNullOrEmpty()) {
                    AdLogger.logError(TAG, "融合信息流广告加载失败: adList is null or empty")
                    callback.onLoadError(-1, "广告列表为空")
                    return
                }
                AdLogger.logInfo(TAG, "融合信息流广告加载成功，数量: ${adList.size}")
                
                // 用新加载的广告替换缓存列表
                ads.clear()
                // Replaces the cache as a whole; the indices used by showAdAt follow this list's
                // order.
                ads.addAll(adList)
                
                // 获取第一个广告的 Ecpm 信息返回给回调
                val firstAdEcpmInfo = readEcpmInfo(adList[0])
                // Only the first ad's Ecpm goes out here; adList[0] exists because empty lists
                // returned above.
                callback.onLoadSuccess(adList, firstAdEcpmInfo)
            }
        }) ?: run {
            // Runs only when createAdNative returned null; loading was set true above, so it is
            // reset here.
            loading = false
            callback.onLoadError(-1, "广告加载器创建失败")
        }
    }

    /**
     * 在指定的容器中展示指定索引的广告并绑定交互监听器
     * 
     * @param activity 用于创建 Dislike 弹窗的 Activity
     * @param container 展示广告视图的容器（如果已包含广告也会更新）
     * @param index 要展示的广告在缓存中的索引
     * @return 展示是否成功
     */
    fun showAdAt(activity: Activity, container: FrameLayout, index: Int = 0): Boolean {
        // Also covers an empty cache, before any load or after destroyAllAds.
        if (index !in ads.indices) {
            AdLogger.logError(TAG, "广告索引越界: index=$index, size=${ads.size}")
            callback?.onShowError("广告索引越界")
            return false
        }
        
        val ad = ads[index]
        
        // 检查该广告是否已绑定到其他容器
        if (adContainers.containsKey(ad)) {
            // boundContainer is null when the weak reference was cleared, which falls through to
            // unbinding the stale pair.
            val boundContainer = adContainers[ad]?.get()
            
            // 如果已绑定到同一个容器，直接返回成功（无需重复展示）
            if (boundContainer == container) {
                AdLogger.logInfo(TAG, "广告已在当前容器中展示，跳过重复展示")
                // The early return skips rebinding listeners and rendering a second time.
                return true
            }
            
            // 如果绑定到其他容器，先从旧容器移除
            AdLogger.logInfo(TAG, "广告在其他容器中展示，将移除旧容器中的广告")
            // Emptying the old container also detaches the ad's view, so removeFromParent below
            // usually finds no parent.
            boundContainer?.removeAllViews()
            adContainers.remove(ad)
        }
        
        // 设置交互监听（闭包捕获了 ad）
        ad.setExpressInteractionListener(createInteractionListener(ad))
        
        // 设置 Dislike 监听（闭包捕获了 ad 和 container）
        ad.setDislikeCallback(activity, createDislikeCallback(ad, container))

        // When the view is null the listeners above are already set, but no pair is recorded and
        // the call fails.
        val adView = ad.expressAdView
        if (adView != null) {
            // 先从现有父容器中移除广告视图（避免被多个 ViewParent 引用）
            removeFromParent(adView)

            // 清空目标容器后将广告视图添加到容器
            container.removeAllViews()
            // The view fills the container's width and its height wraps the rendered ad.
            adView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            container.addView(adView)
            // Rendering starts after the view is in the container; its outcome arrives through
            // onRenderSuccess or onRenderFail of the listener set above.
            ad.render()
            // The mapping is recorded only when a view exists. Another ad mapped to this container
            // was removed from it above, so its entry goes too.
            adContainers.entries.removeAll { it.value.get() == container }
            // A weak reference keeps the map from holding a finished page's container in memory.
            adContainers[ad] = WeakReference(container)
            AdLogger.logInfo(TAG, "信息流广告展示成功，索引: $index")
            return true
        }
        AdLogger.logError(TAG, "广告视图为空，无法展示")
        callback?.onShowError("广告视图为空")
        return false
    }
    
    /**
     * 批量展示多条信息流广告到不同容器
     * @param activity 用于创建 Dislike 弹窗的 Activity
     * @param containers 容器列表，索引对应广告列表索引
     * @return 成功展示的广告数量
     */
    fun showAdsInContainers(activity: Activity, containers: List<FrameLayout>): Int {
        var successCount = 0
        // Pairs ad i with container i and ignores the surplus, e.g. 3 ads and 2 containers shows
        // ads 0 and 1 and returns at most 2.
        val maxCount = minOf(ads.size, containers.size)
        
        for (i in 0 until maxCount) {
            // If one container appears twice in the list, the later ad replaces the earlier one in
            // it and both count as successes.
            if (showAdAt(activity, containers[i], i)) {
                successCount++
            }
        }
        
        AdLogger.logInfo(TAG, "批量展示信息流广告，成功: $successCount/$maxCount")
        return successCount
    }

    /**
     * 关闭指定容器中的广告
     * @param container 要关闭广告的容器
     */
    fun closeAdInContainer(container: FrameLayout?) {
        // A null container is ignored without any callback.
        if (container == null) return
        
        // Stops at the first ad mapped to this container; showAdAt keeps one entry per container.
        val iterator = adContainers.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // Entries whose weak reference was cleared never match; removal goes through the
            // iterator so the map can change during the loop.
            if (entry.value.get() == container) {
                container.removeAllViews()
                iterator.remove()
                // onAdRemoved fires after the container is emptied; the ad remains cached and can
                // be shown again.
                callback?.onAdRemoved(entry.key)
                AdLogger.logInfo(TAG, "关闭广告成功")
                break
            }
        }
    }

    /**
     * 关闭所有已绑定的广告
     */
    fun closeAllAds() {
        // Every paired ad reports onAdRemoved, even when its container was already collected;
        // cached ads are neither destroyed nor dropped from the list.
        adContainers.forEach { (ad, weakContainer) ->
            val container = weakContainer.get()
            container?.removeAllViews()
            callback?.onAdRemoved(ad)
        }
        // Cleared after the loop because removing entries inside forEach would throw
        // ConcurrentModificationException.
        adContainers.clear()
        AdLogger.logInfo(TAG, "关闭所有广告成功")
    }
}

/*
 * Defines the callback contract for loading and showing ads; load, show, interaction and error
 * events are abstract, so every implementer must handle them.
 */
package com.selvoto.base.bean

/**
 * 广告加载及展示的统一回调
 */
interface AdCallback{
    /**
     * Empty default bodies make these hooks optional.
     */
    fun onLoadStart() {}
    fun onLoadComplete() {}

    // 成功广告加载及展示相关回调
    fun onAdLoaded()
    fun onAdShow()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdClosed()
    fun onAdDismissed()
    fun onAdCompleted(){}
    fun onAdSkipped(){}

    // 错误广告加载及展示相关回调
    fun onError(code: Int, message: String)
    fun onShowError(code: Int, message: String)

    /**
     * 激励视频奖励回调
     */
    fun onRewardVerified(verify: Boolean, reward: Int, rewardName: String?) {}

    /**
     * 下载进度回调
     */
    fun onDownloadProgress(progress: Int) {}
}

/*
 * Listener for interstitial ad events, which adds video-complete, skip and no-ad events; every
 * method is empty by default, so override only what you need.
 */
package com.selvoto.base.ad

interface InterstitialCallback {
    /** 广告加载或展示失败时触发 */
    fun onAdFail(code: Int, message: String) {}

    /** 广告展示成功时触发 */
    fun onAdShow() {}

    /** 广告点击时触发 */
    fun onAdClick() {}

    /** 广告关闭时触发 */
    fun onAdClose() {}

    /** 视频播放完成时触发 */
    fun onVideoComplete() {}

    /** 视频播放跳过时触发 */
    fun onAdSkip() {}

    /**无广告时触发*/
    fun onAdNoNeed() {}
}

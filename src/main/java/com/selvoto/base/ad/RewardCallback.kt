package com.selvoto.base.ad

/**
 * Every method has an empty default; onRewardVerify reports both a passed and a failed check.
 */
interface RewardCallback {
    /** 广告加载或展示失败时触发 */
    fun onAdFail(code: Int, message: String) {}

    /** 广告真正展示成功时触发 */
    fun onAdShow() {}

    /** 广告点击时触发 */
    fun onAdClick() {}

    /** 视频场景下广告播放完整结束时触发 */
    fun onVideoComplete() {}

    /** 激励验证结果返回时触发。true: 成功; false: 失败 */
    fun onRewardVerify(isValid: Boolean) {}

    /** 激励视频跳过时触发 */
    fun onAdSkip() {}

    /** 广告完全关闭时触发 */
    fun onAdClose() {}
}

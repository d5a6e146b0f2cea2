package com.selvoto.base.ad

/**
 * Every method has an empty default; onAdNoNeed is separate from onAdFail.
 */
interface SplashCallback {
    /** 广告加载失败时触发 */
    fun onAdFail(code: Int, message: String) {}
    fun onAdNoNeed(){}//无广告时触发

    /** 广告真正展示成功时触发 */
    fun onAdShow() {}

    /** 广告点击时触发 */
    fun onAdClick() {}

    /** 广告点击跳过时触发 */
    fun onAdSkip() {}

    /** 广告自然倒计时结束时触发 */
    fun onAdTimeOver() {}

    /** 广告关闭时触发 */
    fun onAdClose() {}

    /** 广告点击跳转时触发 */
    fun onAdClickJump() {}
}

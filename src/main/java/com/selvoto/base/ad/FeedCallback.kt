/*
 * Listener for feed ad events; every method is empty by default, so override only the events you
 * need.
 */
package com.selvoto.base.ad

interface FeedCallback {
    /** 广告加载或展示失败时触发 */
    fun onAdFail(code: Int, message: String) {}

    /** 广告真正展示成功时触发 */
    fun onAdShow() {}

    /** 广告点击时触发 */
    fun onAdClick() {}

    /** 广告点击关闭按钮时触发 */
    fun onAdClose() {}
}

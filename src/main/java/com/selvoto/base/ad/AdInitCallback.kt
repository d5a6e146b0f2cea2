package com.selvoto.base.ad

/**
 * Receives the ad initialisation outcome. msg defaults to null, so success callers may omit it.
 */
interface AdInitCallback {
    /**
     * @param success true-初始化成功，false-初始化失败
     * @param msg 错误信息（失败时有值）
     */
    fun onInitResult(success: Boolean, msg: String? = null)
}

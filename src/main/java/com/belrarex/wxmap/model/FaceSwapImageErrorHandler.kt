package com.belrarex.wxmap.model

/**
 * 图片换脸 异常
 */
internal object FaceSwapImageErrorHandler : (Throwable) -> Unit {

    /**
     * Reads only the failure message and does not rethrow the throwable.
     */
    override fun invoke(throwable: Throwable) {
        val errorData = throwable.message
    }
}

/*
 * Error callback for making a face-swap video; invoking it reads the throwable's message.
 */
package com.belrarex.wxmap.model

/**
 * 制作换脸视频 异常
 */
internal object FaceMovieErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val errorData = throwable.message
    }

}

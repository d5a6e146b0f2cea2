/*
 * Shared (Throwable) -> Unit callback whose empty body accepts any error and returns.
 */
package com.belrarex.wxmap.model

class GetFaceMovieStatusErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {

    }

    companion object {
        val instance = GetFaceMovieStatusErrorHandler()
    }
}

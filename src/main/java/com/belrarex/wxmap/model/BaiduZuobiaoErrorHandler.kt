/*
 * Function object taking a Throwable; on invoke it reads the exception's message.
 */
package com.belrarex.wxmap.model

internal object BaiduZuobiaoErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val error = throwable.message
    }
}

/*
 * Throwable handler object whose invoke only reads the error message.
 */
package com.belrarex.wxmap.model

object MakeSpecialVedioErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val errMsg = it.message
    }
}

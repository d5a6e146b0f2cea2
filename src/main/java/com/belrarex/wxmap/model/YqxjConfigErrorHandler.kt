/*
 * Throwable handler object; invoke only stores the error message in a local.
 */
package com.belrarex.wxmap.model

object YqxjConfigErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val errMsg = it.message
    }
}

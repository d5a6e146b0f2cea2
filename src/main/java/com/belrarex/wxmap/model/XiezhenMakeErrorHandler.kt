/*
 * Callable Throwable handler whose invoke reads the message and returns; instance holds one shared
 * handler.
 */
package com.belrarex.wxmap.model

class XiezhenMakeErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.message
    }

    companion object {
        val instance: XiezhenMakeErrorHandler = XiezhenMakeErrorHandler()
    }

}

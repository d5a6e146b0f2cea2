/*
 * Error callback for fetching city history; invoking it reads the throwable's message.
 */
package com.belrarex.wxmap.model

internal object CityHistoryErrorHandler :(Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val errorData = throwable.message
    }
}

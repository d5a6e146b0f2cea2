/*
 * Shared error callback that reads the message and returns without rethrowing.
 */
package com.belrarex.wxmap.model

class GetWeatherErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.message
    }

    companion object {
        val instance = GetWeatherErrorHandler()
    }
}

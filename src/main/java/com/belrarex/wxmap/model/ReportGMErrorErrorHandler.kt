/*
 * Shared error callback that reads the throwable's message and returns without rethrowing.
 */
package com.belrarex.wxmap.model

class ReportGMErrorErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }

    companion object {
        val instance = ReportGMErrorErrorHandler()
    }
}

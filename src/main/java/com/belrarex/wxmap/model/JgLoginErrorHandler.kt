/*
 * Shared INSTANCE callback that reads a Throwable's message, then drops it without rethrowing.
 */
package com.belrarex.wxmap.model

internal class JgLoginErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }

    companion object {
        val INSTANCE = JgLoginErrorHandler()
    }
}

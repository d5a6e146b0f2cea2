/*
 * Error callback for fetching config (获取配置); invoking it reads the throwable's message.
 */
package com.belrarex.wxmap.model

/**
 * 获取配置 异常
 */
internal object CardConfigErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val errorData = throwable.message
    }
}

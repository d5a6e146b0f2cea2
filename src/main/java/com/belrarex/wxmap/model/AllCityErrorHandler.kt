/*
 * Error callback for loading cities (加载城市); invoking it reads the throwable's message.
 */
package com.belrarex.wxmap.model

/**
 * 加载城市，异常处理
 */
internal object AllCityErrorHandler : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        val errorData = throwable.message
    }
}

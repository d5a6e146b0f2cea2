/*
 * Base for API responses; any nonzero code counts as failure.
 */
package com.selvoto.base.bean

/**
 * API 返回值基类，code 为 0 表示成功
 */
open class BaseModel() {
    var code: Int = 0
    var message: String? = null
    var extra: String? = null
        private set

    fun isOk(): Boolean = code == 0
}

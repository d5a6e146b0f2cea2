/*
 * isSuccess and isSuccessYc both delegate to the base class's isOk, so they always agree.
 */
package com.belrarex.wxmap.bean

/**
 * The app backend's response envelope, the base library's [com.selvoto.base.bean.BaseModel]
 * with the app's "msg": code 0 is success.
 */
open class BaseModel : com.selvoto.base.bean.BaseModel() {
    var msg: String = ""

    val isSuccess: Boolean
        get() = isOk()

    fun isSuccessYc(): Boolean = isOk()
}

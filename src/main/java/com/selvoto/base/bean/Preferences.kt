/*
 * Gson-mapped boolean flags, each false unless the JSON sets it true; the is_debug key fills
 * isDebug.
 */
package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

data class Preferences(
    @SerializedName("showAccess")
    val showAccess: Boolean = false,
    @SerializedName("wechat")
    val wechat: Boolean = false,
    @SerializedName("alipay")
    val alipay: Boolean = false,
    @SerializedName("is_debug")
    val isDebug: Boolean = false,

    )

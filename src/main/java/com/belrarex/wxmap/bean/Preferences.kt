package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent JSON keys read as false or null; isAdOpen comes from key
 * IS_AD_OPEN.
 */
data class Preferences(
    @SerializedName("showAccess")
    val showAccess: Boolean = false,
    @SerializedName("wechat")
    val wechat: Boolean = false,
    @SerializedName("alipay")
    val alipay: Boolean = false,
    @SerializedName("IS_AD_OPEN")
    val isAdOpen: Boolean = false,
    @SerializedName("rain")
    val rain: RainConfig? = null,
    @SerializedName("interval")
    val interval: IntervalConfig? = null
)

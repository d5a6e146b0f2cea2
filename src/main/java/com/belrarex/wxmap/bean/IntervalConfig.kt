/*
 * Gson fills show and time from JSON keys of the same names.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

data class IntervalConfig(
    @SerializedName("show")
    val show: Int = 0,    // 是否开启
    @SerializedName("time")
    val time: Int = 0     // 时间间隔
)

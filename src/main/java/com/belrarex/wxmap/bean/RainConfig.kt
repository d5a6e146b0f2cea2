/*
 * Two integers mapped from keys show and time, each zero by default.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

data class RainConfig(
    @SerializedName("show")
    val show: Int = 0,
    @SerializedName("time")
    val time: Int = 0
)

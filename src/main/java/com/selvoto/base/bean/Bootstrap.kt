package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

/**
 * Missing fields keep defaults: ad opening and capture prevention stay on unless sent false (or
 * null, which the client reads as false).
 */
data class Bootstrap(
    @SerializedName("is_ad") val isAd: Boolean = false,
    @SerializedName("store") val store: String? = null,
    @SerializedName("temp_id") val tempId: Int = 0,
    @SerializedName("is_lead") val isLead: Boolean = false,
    @SerializedName("is_ad_open") val is_ad_open: Boolean = true,
    @SerializedName("is_prevent_screen_capture") val isPreventScreenCapture: Boolean = true,
)

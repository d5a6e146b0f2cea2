/*
 * Describes one record read through Gson, where @SerializedName binds each snake_case JSON key,
 * such as platform_text, to its camelCase property.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class GMload(
    @SerializedName("platform_text")
    val platformText: String = "",
    @SerializedName("type_text")
    val typeText: String = "",
    @SerializedName("channel_text")
    val channelText: String = "",
    @SerializedName("class_text")
    val classText: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("gid")
    val gid: String = "",
    @SerializedName("aid")
    val aid: String = "",
    @SerializedName("channel")
    val channel: Int = 0,
    @SerializedName("tid")
    val tid: String = ""
)

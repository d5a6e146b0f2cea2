/*
 * Gson-mapped record: each property reads the JSON key named in its @SerializedName, including a
 * string list and a string-to-string map.
 */
package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor Gson can call, keeping
 * defaults for omitted keys.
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
    val tid: String = "",
    @SerializedName("rulesIds")
    val rulesIds: List<String> = listOf(),
    @SerializedName("aids")
    val aids: Map<String, String> = mapOf(),
)

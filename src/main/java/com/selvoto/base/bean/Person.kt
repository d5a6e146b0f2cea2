/*
 * Gson-mapped id, nickname and heat; nickname stays null when its key is absent.
 */
package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

data class Person(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("heat")
    val heat: Int = 0
)

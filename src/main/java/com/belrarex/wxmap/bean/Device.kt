/*
 * Holds a token, sign key and account flags, which Gson reads from the snake_case JSON keys named
 * in the annotations.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("token") val token: String? = null,
    @SerializedName("sign_key") val signKey: String? = null,
    @SerializedName("is_new_user") val isNewUser: Int = 0,
    @SerializedName("is_bind_wx") val isBindWx: Boolean = false,
    @SerializedName("is_bind_apple") val isBindApple: Boolean = false
) {
    /**
     * A null or non-numeric key yields 0; for example "12a" gives 0.
     */
    fun getSignKeyInt(): Int = signKey?.toIntOrNull() ?: 0
}

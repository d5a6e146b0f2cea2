/*
 * Holds device session fields parsed from JSON by Gson.
 */
package com.selvoto.base.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, giving a no-arg constructor, so missing JSON keys keep these
 * values.
 */
data class Device(
    // Token
    @SerializedName("token") val token: String? = null,
    // 签名密钥（字符串）
    @SerializedName("sign_key") val signKey: String? = null,
    // 是否新用户
    @SerializedName("is_new_user") val isNewUser: Int = 0,
    // 是否绑定微信
    @SerializedName("is_bind_wx") val isBindWx: Boolean = false,
    @SerializedName("is_bind_apple") val isBindApple: Boolean = false,
) {
    // 签名密钥转为整数，为空或无法解析时返回 0
    fun getSignKeyInt(): Int = signKey?.toIntOrNull() ?: 0
}

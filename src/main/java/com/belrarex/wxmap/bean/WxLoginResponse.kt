/*
 * Holds a login result; token and sign_key default to null, and flags default to zero or false.
 */
package com.belrarex.wxmap.bean

data class WxLoginResponse(
    val token: String? = null,
    val sign_key: String? = null,
    val is_union: Int = 0,
    val is_lead: Boolean = false,
    val is_new_user: Int = 0
)

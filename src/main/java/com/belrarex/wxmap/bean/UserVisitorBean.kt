/*
 * Pairs a UserInfo with an attribution flag; only user_flag can change after construction.
 */
package com.belrarex.wxmap.bean

data class UserVisitorBean(
    val is_attribution: Boolean,
    var user_flag: Int,
    val user_info: UserInfo
)

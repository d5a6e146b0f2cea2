package com.belrarex.wxmap.bean

/** The visitor's account, as v1/user/visitor returns it. */
data class UserInfo(
    val id: Int,
    val nickname: String?,
    val is_vip: Boolean,
    val vip_date: String?,
    val is_attribute: Int,
    val avatar: String?,
    val phone: String?,
    val vip_type: Int,
    val is_refund_unsign: Int
)

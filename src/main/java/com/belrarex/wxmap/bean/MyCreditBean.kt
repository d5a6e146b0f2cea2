package com.belrarex.wxmap.bean

/**
 * The user's credits: the total and its parts from membership, purchases and gifts.
 */
data class MyCreditBean(
    val total: Int,
    val vip_num: Int,
    val buy_num: Int,
    val give_num: Int
)

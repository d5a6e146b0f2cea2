package com.belrarex.wxmap.bean

/**
 * One credit history entry; type 1 is a gain, any other type a spend.
 */
data class CreditDetailBean(
    val content: String,
    val create_time: String,
    val type: Int,
    val score: Int
)

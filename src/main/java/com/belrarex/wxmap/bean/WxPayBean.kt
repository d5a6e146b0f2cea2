/*
 * Carries payment request fields, all non-null strings without defaults, so every one must be
 * supplied.
 */
package com.belrarex.wxmap.bean

data class WxPayBean(
    val appId: String,
    val mchid: String,
    val nonceStr: String,
    val order_num: String,
    val packageValue: String,
    val partnerId: String,
    val prepayId: String,
    val sign: String,
    val timeStamp: String
)

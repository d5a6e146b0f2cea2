/*
 * Holds a payment order's four non-null string fields: body, buy_app_id, order_num and sign_num.
 */
package com.belrarex.wxmap.bean

data class AliPayBean(
    val body: String,
    val buy_app_id: String,
    val order_num: String,
    val sign_num: String
)

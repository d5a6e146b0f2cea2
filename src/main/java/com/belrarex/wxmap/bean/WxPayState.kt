/*
 * Wraps a single immutable trade_state string.
 */
package com.belrarex.wxmap.bean

data class WxPayState(
    val trade_state: String
)

/*
 * Holds one item's image and texts, a Boolean is_vip flag and a string type.
 */
package com.belrarex.wxmap.bean

data class HomeListBean(
    val is_vip: Boolean,
    val image: String,
    val title: String,
    val tip: String,
    val btn_text: String,
    val type: String
)

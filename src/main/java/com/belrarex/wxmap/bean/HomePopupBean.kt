package com.belrarex.wxmap.bean

/**
 * One home popup page. type 1 opens jump_url in a WebView; type 3 with func 6 switches tabs.
 */
data class HomePopupBean(
    val type: Int,
    val func: Int,
    val jump_url: String,
    val title: String,
    val sub_title: String,
    val img_url: String
)

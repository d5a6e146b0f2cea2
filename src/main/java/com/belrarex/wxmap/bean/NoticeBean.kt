package com.belrarex.wxmap.bean

/**
 * One notice: its date as sent by the server and its text.
 */
data class NoticeBean(
    val created_at: String,
    val msg: String
)

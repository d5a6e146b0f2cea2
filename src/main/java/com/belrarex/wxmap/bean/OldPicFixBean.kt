package com.belrarex.wxmap.bean

/**
 * Result of photo restoration or age change; ok is set by the view model, code and msg carry the
 * server's reply on failure.
 */
data class OldPicFixBean(
    val image: String,
    var ok: Boolean,
    var code: Int,
    var msg: String
)

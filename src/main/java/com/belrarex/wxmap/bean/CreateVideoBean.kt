package com.belrarex.wxmap.bean

/**
 * Result of a video task or a credit consumption; ok is set by the view model, code and message
 * carry the server's reply on failure.
 */
data class CreateVideoBean(
    var ok: Boolean,
    var code: Int,
    var message: String
)

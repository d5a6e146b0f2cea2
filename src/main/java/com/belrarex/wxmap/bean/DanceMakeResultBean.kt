package com.belrarex.wxmap.bean

/**
 * Result of v2/index/dance; ok is set by the view model, code and message carry the server's
 * reply on failure.
 */
data class DanceMakeResultBean(
    val photoUrl: String,
    var ok: Boolean,
    var code: Int,
    var message: String
)

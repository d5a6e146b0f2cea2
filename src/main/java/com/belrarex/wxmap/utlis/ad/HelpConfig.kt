package com.belrarex.wxmap.utlis.ad

/**
 * In-memory launch state: the install channel and the device's advertising id (OAID).
 */
object HelpConfig {
    /** The install channel; "unknown" until the splash resolves it. */
    var channel = "unknown"
    const val defaultChannel = "official"
    var oaid: String? = ""
    var oaidFallback: String? = ""
}

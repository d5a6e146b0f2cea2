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
    /** The routes DaoHangMapActivity planned last, handed to StartNaviActivity for navigation. */
    var currentPathGroup: com.amap.api.navi.model.AMapNaviPathGroup? = null
    /** Whether the update dialog is on screen (MainActivity clears it on cancel). */
    var isDialogShowing = false
    /**
     * The state of the last WeChat bind request (UserInfoActivity); WXEntryActivity sends an auth
     * answer that carries it to "event_wx_bd", any other to "event_wx_login".
     */
    var wxLoginState = ""
}

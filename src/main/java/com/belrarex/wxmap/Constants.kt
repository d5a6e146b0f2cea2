/*
 * Process-wide mutable settings that several screens write and read, plus page addresses built on
 * the base library's base URL. Nothing here is persisted: the vars go back to their defaults when
 * the process restarts.
 */
package com.belrarex.wxmap

import com.belrarex.wxmap.bean.CreditBean
import com.selvoto.base.net.BackendRedirect

/**
 * The app's shared settings and state: its web pages, review mode and the values the start
 * flow hands on to later screens.
 */
object Constants {
    /** Review ("first launch") mode, from the version check: status 0. */
    var isFirstLaunch = false
    /** The visitor's vip_type, which picks the paywall's plans. */
    var pageSize = 0
    /** The visitor's is_refund_unsign. */
    var pageIndex = 0
    /** Prices of features in credits (v1/system/getCreditList). */
    var creditList: ArrayList<CreditBean>? = null
    /** The tiles.geovisearth.com token (td_token of v1/user/getMapToen). */
    var mapKey = ""
    /** The extra that asks MainActivity to switch to a tab. */
    const val jumpTabIndexKey = "jumpTabIndex"
    /** The analytics app id. */
    const val analyticsAppId = com.selvoto.base.Constants.appCodeOne

    /**
     * These are custom getters, so each access passes the address through BackendRedirect.url
     * again rather than fixing it once at class load.
     */
    val userAgreementUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/user_agreement.html")
    val privacyUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/privacy_policy.html")
    val vipAgreementUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/vip_agreement.html")
    val autoPayUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/auto_pay.html")
    /** The extra that tells the paywall where the user came from. */
    const val enterVipPaySource = "enterVipPaySource"

    /** The device's last location fix (HomeFragment), read by the fengshui reading. */
    var currentLocation: com.belrarex.wxmap.bean.LocationBean? = null
    /** The compass reading in degrees (HomeFragment's luopan), which picks the luopan reading. */
    var luopanAngle = 0f
    /** The fengshui reading page (?address=&user_id=). */
    val fengshuiUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/fengshui.html")
    /** The luopan readings, a JSON object keyed by whole degrees "0"…"359". */
    val readJsonUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/luopan.json")
    /** The credits (宝贝) rules page. */
    val creditRuleUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "static/page/credit_rule.html")
    /** Set to 2 by the account screen before it sends a WeChat bind request. */
    var wxAuthType = 0
}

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
    /** The extra that asks MainActivity to switch to a tab. */
    const val jumpTabIndexKey = "jumpTabIndex"
    /** The analytics app id. */
    const val appVersionCode = com.selvoto.base.Constants.appCodeOne

    val userAgreementUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "h5/user_agreement.html")
    val privacyUrl get() = BackendRedirect.url(com.selvoto.base.Constants.baseUrl + "h5/privacy_policy.html")
}

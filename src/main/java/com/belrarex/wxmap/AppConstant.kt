/*
 * Keeps the request identity and map keys as in-memory singletons; the header builders read them
 * on every call, so a value assigned later only reaches later requests.
 */
package com.belrarex.wxmap

import com.gcwl.common.utlis.UserMKHelper

/**
 * Identity and keys the requests carry: the device's id, and the map services' keys that
 * v1/user/getMapToen hands out.
 */
object AppConstant {
    /** The device's ANDROID_ID. */
    var androidId: String = ""
    /** The platform header: 1 is Android. */
    const val platformType = "1"
    /** The app id header, as the base library's interceptor sends it. */
    const val clientId = "YOUR_APP_ID"
    /**
     * Sent as the ssaid header by baseHeaderMaps.
     */
    var unionId: String = ""
    /** Bearer token of the map data services (zk_quiet_token). */
    var mapDataToken: String = ""
    /** AMap web-service key (amap_api_token). */
    var amapKey: String = ""
    /** Baidu map key (baidu_token). */
    var baiduKey: String = ""

    /**
     * Reads the stored flag on every call and gives false when nothing was stored.
     */
    fun isVipActive(): Boolean = UserMKHelper.getBoolean("APP_IS_VIP", false)
}

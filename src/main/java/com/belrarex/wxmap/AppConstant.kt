package com.belrarex.wxmap

import com.gcwl.common.utlis.UserMKHelper

/**
 * Identity and keys the requests carry: the device's id, and the map services' keys that
 * v1/user/getMapToen hands out.
 */
object AppConstant {
    /** The device's ANDROID_ID. */
    var openId: String = ""
}

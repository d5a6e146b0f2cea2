/*
 * Configuration holder: only appId must be passed; appName defaults empty, debug false, other
 * flags true.
 */
package com.selvoto.base.bean

data class TTAdConfigBean(
    val appId:String,
    val appName: String = "",
    val debug: Boolean = false,
    val supportMultiProcess: Boolean = true,
    val allowShowNotify: Boolean = true,
    val allowShowPageWhenScreenLock: Boolean = true,
    val personalized: Boolean = true
)

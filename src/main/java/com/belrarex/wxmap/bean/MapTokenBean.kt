package com.belrarex.wxmap.bean

/**
 * Groups one record of map-service tokens, a sign string, a secret id, free-time and request-time
 * strings, and two integer flags.
 */
data class MapTokenBean(
    val free_time: String,
    val sign: String,
    val secret_id: String,
    val low_ad_style: Int,
    val hidden_installer_guide: Int,
    val baidu_token: String,
    val tencent_token: String,
    val amap_api_token: String,
    val amap_sdk_token: String,
    val td_token: String,
    val zk_quiet_token: String,
    val request_time: String
)

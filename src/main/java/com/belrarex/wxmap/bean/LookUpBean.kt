package com.belrarex.wxmap.bean

/**
 * 查界信息
 * @property latitude String 纬度
 * @property longitude String 经度
 * @property elevation String 海拔高度
 * @constructor
 */
data class LookUpBean(
    val latitude: String,
    val longitude: String,
    val elevation: String
)

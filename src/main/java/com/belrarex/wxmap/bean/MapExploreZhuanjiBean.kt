package com.belrarex.wxmap.bean

/**
 * 视频专辑
 * @property name String
 * @property total Int
 * @constructor
 */
data class MapExploreZhuanjiBean(
    val name: String,
    val total: Int
)

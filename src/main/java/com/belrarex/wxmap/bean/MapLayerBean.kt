package com.belrarex.wxmap.bean

/**
 * 图层数据
 * @property index Int
 * @constructor
 */
data class MapLayerBean(
    val index: Int
)

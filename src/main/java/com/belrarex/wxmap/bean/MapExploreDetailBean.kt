package com.belrarex.wxmap.bean

import java.util.ArrayList

/**
 * 专辑详情
 * @property list ArrayList<MapExploreVideoBean>
 * @constructor
 */
data class MapExploreDetailBean(
    val list: ArrayList<MapExploreVideoBean>
)

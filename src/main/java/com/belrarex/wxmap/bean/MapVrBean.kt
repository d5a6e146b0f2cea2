package com.belrarex.wxmap.bean

/**
 * Wraps an ArrayList of MapVrListBean entries under the field list.
 */
data class MapVrBean(
    val list: ArrayList<MapVrListBean>
)

package com.belrarex.wxmap.bean

/**
 * Describes one VR entry: numeric id, name, thumbnail, vr_url and detail_url.
 */
data class MapVrListBean(
    val id: Int,
    val vr_url: String,
    val name: String,
    val detail_url: String,
    val thumbnail: String
)

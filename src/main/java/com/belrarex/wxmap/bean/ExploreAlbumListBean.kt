/*
 * Holds one album entry: a numeric id, a type name, a thumbnail string and a science_type_id.
 */
package com.belrarex.wxmap.bean

data class ExploreAlbumListBean(
    val id: Int,
    val type_name: String,
    val thumbnail: String,
    val science_type_id: Int
)

/*
 * Groups an ordered list of album entries under one title.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class ExploreAlbumBean(
    val title: String,
    val list: ArrayList<ExploreAlbumListBean>
)

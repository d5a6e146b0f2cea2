/*
 * Groups one explore album with its recommended entries.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

/**
 * Equality compares both album and tuijian contents.
 */
data class MapExploreBean(
    val album: ExploreAlbumBean,
    val tuijian: ArrayList<ExploreRecommendBean>
)

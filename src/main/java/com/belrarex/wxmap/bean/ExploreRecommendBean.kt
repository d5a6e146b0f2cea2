/*
 * Groups a titled list of ExploreRecommendListBean entries with a show_type integer.
 */
package com.belrarex.wxmap.bean

data class ExploreRecommendBean(val title: String, val show_type: Int, val list: ArrayList<ExploreRecommendListBean>)

/*
 * Holds one recommendation entry with its id, thumbnail, remark and author text.
 */
package com.belrarex.wxmap.bean

data class ExploreRecommendListBean(val id: Int, val thumbnail: String, val remark: String, val author: String)

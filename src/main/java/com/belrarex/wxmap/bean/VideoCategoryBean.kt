/*
 * Wraps a mutable ArrayList of VideoCateBean entries in a data class.
 */
package com.belrarex.wxmap.bean

data class VideoCategoryBean(
    val cate_list: ArrayList<VideoCateBean>
)

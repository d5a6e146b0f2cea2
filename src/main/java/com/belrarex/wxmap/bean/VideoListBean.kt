/*
 * Holds one category name with its mutable list of VideoBean entries.
 */
package com.belrarex.wxmap.bean

class VideoListBean(val category: String, val list: ArrayList<VideoBean>) {

}

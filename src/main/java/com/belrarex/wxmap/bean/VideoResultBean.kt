/*
 * Wraps a list of VideoListBean groups, each pairing a category with videos.
 */
package com.belrarex.wxmap.bean

data class VideoResultBean(val videos: ArrayList<VideoListBean>) {
}

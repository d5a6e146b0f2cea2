/*
 * Pairs an integer progress value with a video_url string.
 */
package com.belrarex.wxmap.bean

data class FaceMovieStatus(
    val progress:Int,
    val video_url:String,
)

package com.belrarex.wxmap.bean

/**
 * Carries an Int progress value together with a video_url string.
 */
data class CreateProgressBean(val progress:Int,
                              val video_url:String) {
}

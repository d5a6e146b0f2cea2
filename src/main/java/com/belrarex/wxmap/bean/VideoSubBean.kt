/*
 * Holds one flat list of VideoBean entries under the cate_list property.
 */
package com.belrarex.wxmap.bean

data class VideoSubBean(
    val cate_list: ArrayList<VideoBean>
) {
}

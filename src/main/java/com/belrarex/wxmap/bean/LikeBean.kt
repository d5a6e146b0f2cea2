/*
 * Image record with mutable isSel and showSel; as a data class, changing them changes equals and
 * hashCode.
 */
package com.belrarex.wxmap.bean

data class LikeBean(
    val id: Int,
    val cid: Int,
    val image_android: String,
    val image_ios: String,
    val image_url: String,
    val is_mp4: Int,
    var isSel: Boolean,
    var showSel: Boolean,
    val is_vip: Int,
    val is_livp: Int,
    val image_webp: String
)

/*
 * Holds one image record as read-only values, with flags stored as Int rather than Boolean.
 */
package com.belrarex.wxmap.bean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so an instance can be serialized whole.
 */
class ImageBean(
    val id: Int,
    val name: String,
    val image_android: String,
    val image_ios: String,
    val is_vip: Int,
    val is_mp4: Int,
    val image_url: String,
    val cid: Int,
    val status: Int,
    val image_webp: String,
    val is_livp: Int
) :
    Serializable

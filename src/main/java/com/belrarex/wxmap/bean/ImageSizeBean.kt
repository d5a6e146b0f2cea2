/*
 * Pairs a size string with a name, both read-only.
 */
package com.belrarex.wxmap.bean

class ImageSizeBean(
    val size: String,
    val name: String
)

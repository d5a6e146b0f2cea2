/*
 * Pairs an image with a mutable isSel flag; data-class equality includes that flag.
 */
package com.belrarex.wxmap.bean

data class XiezhenBean(
    val img:String,
    var isSel:Boolean
)

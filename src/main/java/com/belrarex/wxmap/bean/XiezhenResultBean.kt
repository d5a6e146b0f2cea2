/*
 * Keeps a fixed url, while isOk, code and msg can change after construction.
 */
package com.belrarex.wxmap.bean

data class XiezhenResultBean(
    val url:String,
    var isOk:Boolean,
    var code:Int,
    var msg:String
)

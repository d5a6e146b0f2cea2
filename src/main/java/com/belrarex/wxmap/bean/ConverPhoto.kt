/*
 * Holds an image string and a msg, plus isOk and code, which can be changed after creation.
 */
package com.belrarex.wxmap.bean

data class ConverPhoto(val image:String,
                       var isOk:Boolean,
                       var code:Int,
                       val msg:String) {
}

/*
 * Holds an image string alongside mutable isOk, code and msg fields.
 */
package com.belrarex.wxmap.bean

data class FaceswapaiBean(
    val image: String,
    var isOk: Boolean,
    var code: Int,
    var msg: String
)

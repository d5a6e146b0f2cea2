package com.belrarex.wxmap.bean

/**
 * @Desc: 箭头旋转的角度
 */
data class ArrowAngleBean(
    val lng: String,
    val lat: String,
    val angle: Double
)

package com.belrarex.wxmap.bean

/**
 * 风格图标bean
 * @property id Int id
 * @property name String 名称
 * @property image String 图片地址
 * @constructor
 */
data class LpStyleBean(
    val id: Int,
    val name: String,
    val image: String,
)

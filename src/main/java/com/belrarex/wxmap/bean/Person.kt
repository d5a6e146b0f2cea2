/*
 * Pairs an id with an optional nickname and heat; defaults allow no-argument construction.
 */
package com.belrarex.wxmap.bean

data class Person(
    val id: Int = 0,
    val nickname: String? = null,
    val heat: Int = 0
)

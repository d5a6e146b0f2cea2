/*
 * Wraps a single direction string in its own type.
 */
package com.belrarex.wxmap.bean

data class DirectionBean(
    val direction: String
)

/*
 * Wraps a single string id; data-class equality compares only that id.
 */
package com.belrarex.wxmap.bean

data class PointBean(
    val id: String
)

/*
 * Holds one search result whose coordinates, like every other field, are Strings.
 */
package com.belrarex.wxmap.bean

data class VrSearchBean(
    val id: String,
    val category: String,
    val longitude: String,
    val latitude: String,
    val cover: String,
    val background: String,
    val title: String,
    val desc: String,
    val url: String
) {
}

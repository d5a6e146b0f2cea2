/*
 * Pairs an id with lng and lat coordinates, both held as strings.
 */
package com.belrarex.wxmap.bean

data class DiaodianWebBean(
    val lng: String,
    val lat: String,
    val id: String
)

/*
 * Holds one list entry with id, location, name, address, distance and three name fields, all kept
 * as strings.
 */
package com.belrarex.wxmap.bean

data class DiaodianListBean(
    val id: String,
    val location: String,
    val name: String,
    val pname: String,
    val cityname: String,
    val adname: String,
    val address: String,
    val distance: String
)

package com.belrarex.wxmap.bean

/**
 * A point the user long-pressed on the home map, as the map page reports it (GCJ-02 strings).
 */
data class LongPressBean(val lng: String, val lat: String)

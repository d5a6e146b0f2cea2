/*
 * Holds lng and lat as strings plus zoom; d2d defaults to false and type to "gcj02".
 */
package com.belrarex.wxmap.bean

data class LocationBean(val lng:String, val lat:String, val zoom:Int,val d2d:Boolean=false,val type:String="gcj02")

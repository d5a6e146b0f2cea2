/*
 * Pairs two String identifiers, RoadId and id, compared by value as a data class.
 */
package com.belrarex.wxmap.bean

data class StreetBean(val RoadId:String,val id:String)

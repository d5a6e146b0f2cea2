/*
 * Holds one history record with year, format, scheme, an isIntersect flag and the bounds and tiles
 * lists; type, cityName and checked are the only fields that can be changed after construction.
 */
package com.belrarex.wxmap.bean

data class CityHistoryBean(val year:String,
                           val format:String,
                           var type:String,
                           val bounds:ArrayList<String>,
                           val scheme:String,
                           val tiles:ArrayList<String>,
                           val isIntersect:Boolean,
                           var cityName:String,
                           var checked:Boolean) {

}

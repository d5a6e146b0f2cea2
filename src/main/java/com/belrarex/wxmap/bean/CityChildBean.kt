/*
 * Holds one child entry of a CityBean; only nameCn and checked can be changed after construction.
 */
package com.belrarex.wxmap.bean

data class CityChildBean(val center:String,
                         val code:String,
                         var nameCn:String,
                         val pinyin:String,
                         var checked:Boolean) {

}

/*
 * Holds one city entry: center, code, pinyin, an editable nameCn and a list of CityChildBean
 * children.
 */
package com.belrarex.wxmap.bean

data class CityBean(val center:String,
                    val code:String,
                    var nameCn: String,
                    val pinyin:String,
                    val children:ArrayList<CityChildBean>) {

}

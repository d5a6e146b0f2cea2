/*
 * Groups a list of CityBean entries, named province, under one char key.
 */
package com.belrarex.wxmap.bean

data class CityListBean(val char:String,
                        val province:ArrayList<CityBean>) {
}

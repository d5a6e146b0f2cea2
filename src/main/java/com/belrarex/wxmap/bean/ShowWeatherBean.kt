/*
 * Holds six strings-or-lists; colors elements are typed Any, so callers must check each element's
 * type.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class ShowWeatherBean(
    val url: String,
    val config: String,
    val type: String,
    val colors: ArrayList<Any>,
    val startValue: String,
    val interval: String
)

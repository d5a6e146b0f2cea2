/*
 * Keeps url, city and time as strings, plus a list of bounds strings.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class ShowHistoryBean(
    val url: String,
    val bounds: ArrayList<String>,
    val city: String,
    val time:String
)

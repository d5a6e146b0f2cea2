/*
 * Pairs a list of center strings with a zoom value kept as a string.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class HistoryBean(val center: ArrayList<String>, val zoom: String)

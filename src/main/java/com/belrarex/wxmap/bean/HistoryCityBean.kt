/*
 * Holds province, district and city names as three non-null strings.
 */
package com.belrarex.wxmap.bean

data class HistoryCityBean(
        val province:String,
        val district:String,
        val city:String,
)

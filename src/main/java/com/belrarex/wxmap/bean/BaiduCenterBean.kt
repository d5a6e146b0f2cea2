/*
 * Carries a BD09Center list of strings along with a zoom value, which is also kept as a string.
 */
package com.belrarex.wxmap.bean

data class BaiduCenterBean(
    val BD09Center: ArrayList<String>,
    val zoom: String
)

/*
 * Holds a single urls value typed Any, so readers must cast it.
 */
package com.belrarex.wxmap.bean

data class WeatherBean(
    val urls: Any
) {
}

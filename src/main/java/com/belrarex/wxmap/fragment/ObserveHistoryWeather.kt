/*
 * Hands the formatted address of each non-null geocode result to the fragment's weather request
 * handler and ignores null results.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.HistoryGeoBean

// 监听地址数据变化，请求地址天气数据
internal class ObserveHistoryWeather(private val fragment: HomeFragment) : (HistoryGeoBean?) -> Unit {
    override fun invoke(geoBean: HistoryGeoBean?) {
        if (geoBean != null) {
            fragment.onWeatherInfoRequested(geoBean.formatted_address)
        }
    }
}

/*
 * Serialises each non-null list of saved points to JSON and calls addPoiMarkers in the map WebView
 * with it as a single-quoted string argument. An empty list still sends "[]".
 */
package com.belrarex.wxmap.fragment

import com.google.gson.Gson
import com.belrarex.wxmap.database.LikePointBean

// 监听坐标点数据变化，加载坐标点数据
internal class ObservePoiMarkers(private val fragment: HomeFragment) : (List<LikePointBean>?) -> Unit {
    override fun invoke(points: List<LikePointBean>?) {
        if (points != null) {
            val js = String.format("addPoiMarkers('%s')", Gson().toJson(points))
            fragment.mBinding.mapWebView.evaluateJavascript(js, null)
        }
    }
}

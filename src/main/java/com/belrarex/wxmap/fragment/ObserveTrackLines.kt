/*
 * Turns stored track points into [lng, lat] pairs and uses them in one of two ways. After a
 * successful track sync, the flag is cleared, the pairs are kept on the fragment and a storage
 * export is requested. Otherwise the map is centred on the first point at zoom 17 and
 * drawTrackLine draws the line.
 */
package com.belrarex.wxmap.fragment

import com.google.gson.Gson
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.database.TrackLineBean

// 监听轨迹线条数据变化，加载轨迹划线
internal class ObserveTrackLines(private val fragment: HomeFragment) : (List<TrackLineBean>?) -> Unit {
    override fun invoke(trackPoints: List<TrackLineBean>?) {
        if (trackPoints != null) {
            // Longitude comes first in each pair, so positions[0][0] below is the first point's
            // longitude.
            val listTemp = ArrayList<ArrayList<Double>>()
            trackPoints.forEach {
                val listInside = ArrayList<Double>()
                listInside.add(it.lng)
                listInside.add(it.lat)
                listTemp.add(listInside)
            }
            if (fragment.isTrackSyncSucceed) {
                fragment.isTrackSyncSucceed = false
                fragment.trackPositions = listTemp
                fragment.onStorageExportRequested()
            } else {
                // The first point's id becomes the line id, so this branch needs at least one
                // point.
                val trackBean = com.belrarex.wxmap.bean.TrackLineBean(listTemp, trackPoints[0].id)
                fragment.trackId = trackBean.id
                fragment.showLocationOnMap(LocationBean(trackBean.positions[0][0].toString(), trackBean.positions[0][1].toString(), 17))
                val js = String.format("drawTrackLine('%s')", Gson().toJson(trackBean))
                fragment.mBinding.mapWebView.evaluateJavascript(js, null)
            }
        }
    }
}

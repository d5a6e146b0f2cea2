/*
 * Stores each non-null fishing point list on the fragment before notifying it, so
 * onFishingPointsReceived can already read fishingPoints.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.DiaodianListBean

// 监听钓点数据变化，加载钓点坐标点
internal class ObserveFishingPoints(private val fragment: HomeFragment) : (ArrayList<DiaodianListBean>?) -> Unit {
    override fun invoke(points: ArrayList<DiaodianListBean>?) {
        if (points != null) {
            fragment.fishingPoints = points
            fragment.onFishingPointsReceived(points)
        }
    }
}

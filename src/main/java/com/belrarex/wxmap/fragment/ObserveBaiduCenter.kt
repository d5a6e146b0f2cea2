/*
 * Passes each non-null map centre to the view model as an x and y location update, and ignores
 * null values.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.BaiduResultCenterBean

// 监听百度地图中心点数据变化，更新定位
internal class ObserveBaiduCenter(private val fragment: HomeFragment) : (BaiduResultCenterBean?) -> Unit {
    override fun invoke(center: BaiduResultCenterBean?) {
        if (center != null) {
            fragment.viewModel.updateLocation(center.x, center.y)
        }
    }
}

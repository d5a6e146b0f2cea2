/*
 * Passes the formatted address of each non-null geocode result to the fragment's liked-address
 * handler and drops null results.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.HistoryGeoBean

// 监听收藏地址数据变化
internal class ObserveHistoryLike(private val fragment: HomeFragment) : (HistoryGeoBean?) -> Unit {
    override fun invoke(geoBean: HistoryGeoBean?) {
        if (geoBean != null) {
            fragment.onLikeAddressReady(geoBean.formatted_address)
        }
    }
}

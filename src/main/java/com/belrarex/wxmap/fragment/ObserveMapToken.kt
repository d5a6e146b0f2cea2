/*
 * Passes each non-null map token to the fragment's onMapTokenReceived handler and drops null
 * values.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.MapTokenBean

// 监听地图token令牌变化
internal class ObserveMapToken(private val fragment: HomeFragment) : (MapTokenBean?) -> Unit {
    override fun invoke(token: MapTokenBean?) {
        if (token != null) {
            fragment.onMapTokenReceived(token)
        }
    }
}

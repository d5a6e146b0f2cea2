/*
 * For each non-null street result, builds the street view page URL from its id and stores it on
 * the fragment. It then loads a preview image for the same id into the thumbnail.
 */
package com.belrarex.wxmap.fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belrarex.wxmap.bean.StreetBean

// 监听街景数据变化，保存街景网址并加载预览图
internal class ObserveStreetView(private val fragment: HomeFragment) : (StreetBean?) -> Unit {
    override fun invoke(street: StreetBean?) {
        if (street != null) {
            fragment.streetViewUrl = "https://map.baidu.com/mobile/webapp/index/streetview/" + "pid=" + street.id + "&from=indexMap"
            val url = "https://mapsv0.bdimg.com/?qt=pdata&sid=" + street.id + "&pos=0_0&z=0&from=WEBAPP"
            // Glide.with(fragment) ties the request to the fragment's lifecycle, and
            // DiskCacheStrategy.ALL caches both the source image and the transformed image.
            Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.mBinding.ivStreetThumb)
        }
    }
}

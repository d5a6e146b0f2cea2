/*
 * Groups a banner list, three single entries and a function list, all built from HomeBannerBean.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class HomeConfigBean(
        val banner:ArrayList<HomeBannerBean>,
        val left:HomeBannerBean,
        val right:HomeBannerBean,
        val right2:HomeBannerBean,
        val func_list:ArrayList<HomeBannerBean>
        ) {
}

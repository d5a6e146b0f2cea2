/*
 * Groups two mutable HomeBannerBean lists, banner and more, neither nullable.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class SearchConfigBean(val banner: ArrayList<HomeBannerBean>,val more: ArrayList<HomeBannerBean>)

package com.belrarex.wxmap.bean

import com.amap.api.navi.model.NaviPath

/**
 * One planned route in the route card list: the path and whether its card is the selected one.
 */
data class NaviRouteBean(var checked: Boolean, val naviPath: NaviPath)

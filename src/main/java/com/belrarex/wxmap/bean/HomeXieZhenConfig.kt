package com.belrarex.wxmap.bean

/**
 * v2/portrait/getHomeConfig. The app only stores it and reads no field of it.
 */
class HomeXieZhenConfig

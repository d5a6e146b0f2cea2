package com.belrarex.wxmap.bean

/**
 * v1/index/getDetailByTaskId. The app only stores it and reads no field of it.
 */
class DanceMakeProgressBean

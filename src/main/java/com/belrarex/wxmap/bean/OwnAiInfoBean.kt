package com.belrarex.wxmap.bean

/**
 * One of the user's generated works (v1/index/getOwnAiInfo). The app only lists it and reads no
 * field of it.
 */
class OwnAiInfoBean

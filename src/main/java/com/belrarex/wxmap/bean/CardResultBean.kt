package com.belrarex.wxmap.bean

/**
 * Card config of v2/volcImage/getYqxjConfig. The app only stores it and reads no field of it.
 */
class CardResultBean

package com.belrarex.wxmap.bean

/**
 * v1/notice/getMsgStatus. The app only stores it and reads no field of it.
 */
class MsgStateBean

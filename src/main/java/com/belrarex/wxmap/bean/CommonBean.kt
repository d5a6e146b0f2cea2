package com.belrarex.wxmap.bean

/**
 * 通用bean，里面什么也没有
 */
class CommonBean {}

/*
 * Holds a boolean flag with a date that is kept as unparsed text.
 */
package com.belrarex.wxmap.bean

data class getVipInfo(val is_vip:Boolean,val vip_date:String)

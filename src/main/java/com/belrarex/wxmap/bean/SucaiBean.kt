/*
 * Holds Int id and type plus String cover and url, all read-only.
 */
package com.belrarex.wxmap.bean

data class SucaiBean(val id:Int,val type:Int,val cover:String,val url:String)

/*
 * Pairs an integer id with a name; equality compares both values.
 */
package com.belrarex.wxmap.bean

data class SearchCateBean(val id:Int, val name:String)

/*
 * Holds a resource id, a type code and a selection flag; only isSel can change.
 */
package com.belrarex.wxmap.bean

data class HairBean(val resId: Int, val type: Int, var isSel: Boolean)

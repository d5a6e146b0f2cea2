/*
 * Wraps a single integer sex value; no range is checked here.
 */
package com.belrarex.wxmap.bean

data class SexBean(val sex: Int)

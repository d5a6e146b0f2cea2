/*
 * Pairs an Int cat_type with a String category, both read-only and compared by value.
 */
package com.belrarex.wxmap.bean

data class SingCateBean(val cat_type: Int, val category: String)

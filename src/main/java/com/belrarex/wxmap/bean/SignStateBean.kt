/*
 * Wraps one Int status; data class equality compares that status alone.
 */
package com.belrarex.wxmap.bean

data class SignStateBean(val status: Int)

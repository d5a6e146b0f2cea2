/*
 * Wraps one pid string, so two instances are equal exactly when their pid values match.
 */
package com.belrarex.wxmap.bean

data class ClickPointBean(val  pid:String) {
}

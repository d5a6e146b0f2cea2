/*
 * Carries only a checked flag, which stays changeable after construction through var.
 */
package com.belrarex.wxmap.bean

data class VipQyBean(var checked: Boolean) {
}

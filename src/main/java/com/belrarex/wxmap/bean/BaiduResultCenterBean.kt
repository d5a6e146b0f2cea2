/*
 * Holds x and y as BigDecimal, so the decimal values stay exact rather than becoming doubles.
 */
package com.belrarex.wxmap.bean

import java.math.BigDecimal

data class BaiduResultCenterBean(
    val x: BigDecimal,
    val y: BigDecimal
)

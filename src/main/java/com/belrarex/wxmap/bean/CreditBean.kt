package com.belrarex.wxmap.bean

/** A feature's price in credits, by its label (v1/system/getCreditList). */
data class CreditBean(val label: String?, val score: Int)

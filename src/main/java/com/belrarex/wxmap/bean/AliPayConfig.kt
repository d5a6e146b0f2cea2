/*
 * Groups three PayConfigBean entries, one each under month, wanliu and week.
 */
package com.belrarex.wxmap.bean

class AliPayConfig(
    val month: PayConfigBean,
    val wanliu: PayConfigBean,
    val week: PayConfigBean
)

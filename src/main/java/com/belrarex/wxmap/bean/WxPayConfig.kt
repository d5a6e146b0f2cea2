/*
 * Groups three PayConfigBean values for month, year and permanent; a plain class, so no generated
 * equals or copy.
 */
package com.belrarex.wxmap.bean

class WxPayConfig(
    val month: PayConfigBean,
    val year: PayConfigBean,
    val permanent: PayConfigBean,
)

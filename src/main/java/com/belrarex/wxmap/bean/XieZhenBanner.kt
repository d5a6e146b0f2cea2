/*
 * Holds a banner image, tab, target id and a mutable java.util.ArrayList of image strings.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

class XieZhenBanner(
    val img: String,
    val tab: String,
    val target_id: Int,
    val img_list: ArrayList<String>
)

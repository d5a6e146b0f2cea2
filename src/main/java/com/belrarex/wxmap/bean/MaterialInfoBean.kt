package com.belrarex.wxmap.bean

/**
 * Holds a list of MaterialBean entries plus ImageSizeBean values keyed by string.
 */
data class MaterialInfoBean(
    val image_size: HashMap<String, ImageSizeBean>,
    val material_list: ArrayList<MaterialBean>
)

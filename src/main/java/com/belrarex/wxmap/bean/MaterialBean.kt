package com.belrarex.wxmap.bean

/**
 * Pairs keyword with img_url; as a plain class it compares by reference.
 */
class MaterialBean (
    val keyword: String,
    val img_url: String
)

/*
 * Holds eleven read-only fields describing one item, with value equality over every field.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

/**
 * link is a mutable ArrayList, so its contents can still change, and that affects equality.
 */
data class SingVideoBean(
    val itemid: Int,
    val catid: Int,
    val cat_name: String,
    val id: Int,
    val show_type: String,
    val img: String,
    val action_id: String,
    val type: String,
    val title: String,
    val link: ArrayList<String>,
    val is_vip: Boolean
)

/*
 * Describes one payment option as a flat record of strings, flags and integers, with a nested
 * SignPay value.
 */
package com.belrarex.wxmap.bean

/**
 * Property names carry no SerializedName annotations, so any name-based JSON mapping must use
 * these exact snake_case keys; money and del_price are strings.
 */
data class PayConfigBean(
        val product_id: String,
        val money: String,
        val num: Int,
        val desc: String,
        val datatype: Int,
        val is_free: Boolean,
        val type: String,
        val is_use_free: Boolean,
        val payway: String,
        val is_attr: Int,
        val fdiscount: Int,
        val fen: Int,
        val del_price: String,
        val note: String,
        val name: String,
        val down_desc: String,
        val marktitle: String,
        val signpay: SignPay,
        val code: String,
        val wanliu_price: String,
        val note_c: String,
        val notice_ext: String
)

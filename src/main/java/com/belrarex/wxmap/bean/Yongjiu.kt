/*
 * Immutable value holder with fourteen fields, mixing strings and integers; as a data class it
 * compares, hashes and copies by all of them.
 */
package com.belrarex.wxmap.bean

data class Yongjiu(
    val cn_note: String,
    val code: String,
    val datatype: Int,
    val delstr: String,
    val desc: String,
    val fdiscount: Int,
    val fen: Int,
    val marktitle: String,
    val money: String,
    val note: String,
    val note_unit: String,
    val num: Int,
    val payway: String,
    val selected: Int
)

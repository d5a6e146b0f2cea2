/*
 * Describes a bank entry by five strings: name, cardType, code, marktitle and icon.
 */
package com.belrarex.wxmap.bean

data class BankBean(
    val name: String,
    val cardType: String,
    val code: String,
    val marktitle: String,
    val icon: String,
)

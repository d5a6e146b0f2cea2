/*
 * Immutable user profile record with contact, gold, card and binding fields, plus a nested Person.
 */
package com.belrarex.wxmap.bean

/**
 * Every property has a default, so UserProfile() builds with no arguments: ratio starts at 1,
 * other numbers at 0 and strings at null.
 */
data class UserProfile(
    val id: Int = 0,
    val username: String? = null,
    val headimg: String? = null,
    val weixin: String? = null,
    val qq: String? = null,
    val sex: Int = 0,
    val star: String? = null,
    val birthday: String? = null,
    val character: List<String> = emptyList(),
    val mobile: String? = null,
    val gold_day: Int = 0,
    val gold_yesterday: Int = 0,
    val gold: Int = 0,
    val balance: String? = null,
    val income: String? = null,
    val ratio: Int = 1,
    val card_type: Int = 0,
    val card_name: String? = null,
    val card_end_time: String? = null,
    val is_watermark: Int = 0,
    val starshine: Int = 0,
    val person: Person = Person(),
    val is_bind_wx: Int = 0,
    val is_bind_apple: Int = 0
)

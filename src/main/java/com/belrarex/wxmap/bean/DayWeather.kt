package com.belrarex.wxmap.bean

/**
 * @param fxDate 日期
 * @param tempMax 最高温度
 * @param tempMin 最低温度
 * @param iconDay 白天天气图标
 */
data class DayWeather(
    val fxDate: String,
    val tempMax: String,
    val tempMin: String,
    val iconDay: String
)

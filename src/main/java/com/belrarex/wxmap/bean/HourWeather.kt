package com.belrarex.wxmap.bean

/**
 * All fields are strings, so temp and windScale must be parsed before doing any arithmetic.
 */
data class HourWeather(
    val fxTime: String,
//    预测时间
    val temp: String,
//    温度
    val icon: String,
//    天气状况的图标代码
    val text: String,
//    天气状况的文字描述，包括阴晴雨雪等天气状态的描述
    val windScale: String,
//    风力等级
    val cloud:String
)

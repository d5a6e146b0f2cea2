package com.belrarex.wxmap.bean

/**
 * 语音合成服务接口返回Bean
 * @property task_id String 返回的合成结果taskId
 * @property isOk 标识符
 * @constructor
 */
data class MakeSingResultBean(
    val task_id:String,
    var isOk:Boolean
)

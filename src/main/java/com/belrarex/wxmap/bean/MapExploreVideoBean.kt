package com.belrarex.wxmap.bean

/**
 * @property thumbnail String 缩略图
 * @property remark String 视频简介
 * @property id Int 唯一id
 * @property author String 作者
 * @property show_type Int
 * @property video_url String 视频地址
 * @property video_content String 视频描述
 * @property series Int
 * @property sec String
 * @property zhuanji MapExploreZhuanjiBean 视频的专辑
 */
data class MapExploreVideoBean(
    val thumbnail: String,
    val remark: String,
    val id: Int,
    val author: String,
    val show_type: Int,
    val video_url: String,
    val video_content: String,
    val series: Int,
    val sec: String,
    val zhuanji: MapExploreZhuanjiBean
)

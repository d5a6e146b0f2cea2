package com.belrarex.wxmap.bean

/**
 * v1/user/checkversion. status 0 marks a first launch; model 1 forces the update, model 2 shows
 * none; version_num is compared with the installed version code.
 */
data class CheckVersionBean(
    val status: Int,
    val version_num: Long,
    val model: Int,
    val download_url: String,
    val version: String,
    val remark: String
)

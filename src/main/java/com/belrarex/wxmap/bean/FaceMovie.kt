/*
 * Carries task and job ids plus a message, while isOk and code stay mutable.
 */
package com.belrarex.wxmap.bean

data class FaceMovie(
    val task_id:String,
    val job_id:String,
    var isOk: Boolean,
    var code: Int,
    val msg:String
    )

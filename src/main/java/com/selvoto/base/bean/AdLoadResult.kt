package com.selvoto.base.bean

/**
 * 广告加载结果
 */
data class AdLoadResult(
    val isSuccess: Boolean,
    val adType: AdType,
    val errorCode: Int = 0,
    val errorMsg: String? = null,
    val positionId: String,
    val loadDuration: Long = 0   // 加载耗时
)

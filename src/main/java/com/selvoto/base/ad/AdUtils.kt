/*
 * Helpers for ad requests: one adds shield rules to a mediation slot, one converts a parameter map
 * into a JSON request body, and two send logs to AdLogger under the "AdShow" tag.
 */
package com.selvoto.base.ad

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.google.gson.Gson
import com.selvoto.base.util.AdLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @description: 设置屏蔽列表
 */
fun MediationAdSlot.Builder.withShieldRules(rulesIds: List<String>): MediationAdSlot.Builder {
    // With an empty list, neither on_shield nor id_list is set.
    if (rulesIds.isNotEmpty()) {
        this.setExtraObject("on_shield", 1)
        this.setExtraObject("id_list", rulesIds)
    }
    return this
}

fun newParamMap() = HashMap<String, Any>()

/**
 * 扩展函数，方便将 HashMap 转换为 RequestBody
 */
fun HashMap<String, Any>.toRequestBody(): RequestBody {
    // A new Gson is made on every call; map values are written as they are, so strings are written
    // as quoted strings.
    val gson = Gson()
    val json = gson.toJson(this)
    return json.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
}

/** 广告展示流程的调试日志 */
fun logD(msg: String) = AdLogger.logDebug("AdShow", msg)

/** 广告展示流程的警告日志 */
fun logW(msg: String) = AdLogger.logWarning("AdShow", msg)

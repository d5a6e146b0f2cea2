/*
 * Sends ad events (load, click, completion, error, show) to the backend as fire-and-forget JSON
 * posts. Each extension launches a coroutine in the activity's lifecycleScope, builds a fresh map
 * with newParamMap, fills in that event's fields, turns the map into a body with toRequestBody and
 * passes it to the matching call on the one lazily created API service. Failures are only logged,
 * so callers never learn whether a report reached the server.
 */
package com.selvoto.base.ad

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.selvoto.base.net.RetrofitManager
import kotlinx.coroutines.launch

private const val TAG = "AdReportExt"
// **********************************************
// 上报功能实现
// **********************************************

private val reportApiService by lazy { RetrofitManager().apiService }


/**
 * 上报广告加载
 */
fun FragmentActivity.reportLoad(adType: String) {
    // Tying the request to lifecycleScope cancels a report still in flight when the activity is
    // destroyed.
    lifecycleScope.launch {
        try {
            // Each call gets its own map, so reports running at the same time share no state.
            val paramMap = newParamMap()
            paramMap["class"] = adType
            paramMap["channel"] = "1" //广告渠道
            paramMap["type"] = "1"
            // Integer division truncates to whole seconds, so 1700000000999 ms becomes
            // "1700000000".
            paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            val body = paramMap.toRequestBody()
            // The response is ignored here; only an exception changes what happens next.
            reportApiService.loadAd(body)
        } catch (e: Exception) {
            // Only the exception message is logged; the event is not retried.
            Log.e(TAG, "上报加载异常: ${e.message}")
        }
    }
}

/**
 * 上报广告点击
 */
fun FragmentActivity.reportClicked(tid: String, ecpmInfo: MediationAdEcpmInfo?, adType: String) {
    lifecycleScope.launch {
        try {
            val paramMap = newParamMap()
            paramMap["class"] = adType
            paramMap["tid"] = tid
            paramMap["channel"] = "1" //广告渠道
            // A null ecpmInfo still sends the key, with "0" as its value.
            paramMap["ecpm"] = ecpmInfo?.ecpm ?: "0"
            paramMap["type"] = "1"
            paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            val body = paramMap.toRequestBody()
            reportApiService.reportAdClicked(body)

        } catch (e: Exception) {
            Log.e(TAG, "上报点击异常: ${e.message}")
        }
    }
}

/**
 * 上报广告完播
 */
fun FragmentActivity.reportCompleted(tid: String, ecpmInfo: MediationAdEcpmInfo?, adType: String) {
    lifecycleScope.launch {
        try {
            val paramMap = newParamMap()
            paramMap["class"] = adType
            paramMap["tid"] = tid
            paramMap["channel"] = "1" //广告渠道
            paramMap["ecpm"] = ecpmInfo?.ecpm ?: "0"
            paramMap["type"] = "1"
            paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            val body = paramMap.toRequestBody()
            reportApiService.reportAdCompleted(body)
        } catch (e: Exception) {
            Log.e(TAG, "上报完播异常: ${e.message}")
        }
    }
}

/**
 * 上报广告请求错误
 */
fun FragmentActivity.reportError(message: String, code: Int, adType: String) {
    lifecycleScope.launch {
        try {
            val paramMap = newParamMap()
            paramMap["error"] = message
            paramMap["class"] = adType
            paramMap["type"] = "1"
            // The code is turned into a string, so Gson writes it as a JSON string rather than a
            // number.
            paramMap["code"] = code.toString()
            paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            val body = paramMap.toRequestBody()
            reportApiService.reportAdError(body)
        } catch (e: Exception) {
            Log.e(TAG, "上报错误异常: ${e.message}")
        }
    }
}

/**
 * 上报广告展示
 */
fun FragmentActivity.reportShowed(tid: String, ecpmInfo: MediationAdEcpmInfo?, adType: String) {
    lifecycleScope.launch {
        try {
            val paramMap = newParamMap()
            paramMap["class"] = adType
            paramMap["tid"] = tid
            paramMap["channel"] = "1" //广告渠道
            paramMap["ecpm"] = ecpmInfo?.ecpm ?: "0"
            // With no ecpmInfo, the platform name is sent as an empty string.
            paramMap["platformname"] = ecpmInfo?.sdkName ?: ""
            paramMap["type"] = "1"
            paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            val body = paramMap.toRequestBody()
            val response = reportApiService.reportAdShowed(body)
            // Only the show report reads the response: code 0 counts as success, and any other
            // code logs the server's message as a warning.
            if (response.code == 0) {
                // 上报成功
            } else {
                Log.w(TAG, "广告展示接口返回失败: ${response.message}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "[$adType] 广告展示请求异常: ${e.message}")

        }
    }
}

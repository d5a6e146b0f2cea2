/*
 * Fetches ad slot ids from the server in one loadAd call and spreads the result. tid goes to
 * adCode, rulesIds goes to adIds, and entries in the aids map go to the Constants vars matched by
 * adType key. getAdIdForType reads those Constants values back, so it returns the defaults until a
 * fetch succeeds. Only a successful response changes any state; a failure keeps earlier values.
 * fetchAllAdIds is a suspend function and must be called from a coroutine.
 */
package com.selvoto.base.ad

import android.util.Log
import com.selvoto.base.Constants
import com.selvoto.base.net.ApiService
import com.selvoto.base.net.RetrofitManager

private const val TAG = "AdIdManager"

/** 广告位ID管理器 —— 从服务器获取广告位ID */
object AdIdManager {

    /**
     * Stays empty until a fetch returns code 0 with non-null data.
     */
    var adCode: String = ""
        private set

    private var adIds: List<String> = emptyList()

    fun getAdIds(): List<String> = adIds

    val isAdIdsLoaded: Boolean
        get() = adIdsLoaded

    /**
     * Becomes true only after a successful fetch, and nothing in this object sets it back to
     * false.
     */
    private var adIdsLoaded = false

    /** 懒加载的 ApiService */
    private val apiServiceLazy = lazy { RetrofitManager().apiService }
    private val apiService: ApiService get() = apiServiceLazy.value

    /**
     * 从服务器获取所有广告位ID（一次接口调用）
     * 返回结果写入 Constants 的 feedSlotId/drawSlotId 等变量。
     */
    suspend fun fetchAllAdIds(): Boolean {
        // Any exception, whether from building the request, the network call or the lazy service
        // creation, is logged and turns into false.
        return try {
            val map = newParamMap()
            map["rid"] = 2
            map["channel"] = Constants.channelId
            map["type"] = Constants.platformId
            val body = map.toRequestBody()
            val response = apiService.loadAd(body)
            if (response.code == 0) {
                val aids = response.data
                // A code-0 response with null data returns false without any log. Map keys other
                // than the five adType constants are ignored.
                if (aids != null) {
                    adCode = aids.tid
                    adIds = aids.rulesIds
                    // 将接口返回的广告位ID赋值给 Constants
                    aids.aids.forEach { (key, value) ->
                        when(key){
                            Constants.adTypeKeyFirst ->  Constants.drawSlotId = value
                            Constants.adTypeKeySecond ->  Constants.interstitialSlotId = value
                            Constants.adTypeKeyThird ->  Constants.nativeSlotId = value
                            Constants.adTypeKeyFourth ->  Constants.rewardSlotId = value
                            Constants.adTypeKeyFifth ->  Constants.feedSlotId = value
                        }
                    }
                    adIdsLoaded = true
                    Log.i(TAG, "所有广告位ID获取成功, aids=$aids.aids")
                    true
                } else false
            } else {
                Log.w(TAG, "广告位ID获取失败: code=${response.code}, msg=${response.message}")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "广告位ID获取异常: ${e.message}")
            false
        }
    }

    /**
     * 根据广告类型从 Constants 返回已赋值的广告位ID
     * @param adType 广告类型字符串
     * @return 接口返回的广告位ID，若未获取到则为默认 Constants 值
     */
    fun getAdIdForType(adType: String): String {
        // An unknown type falls back to the draw slot; for example, "99999" returns drawSlotId.
        return when (adType) {
            Constants.adTypeKeyFirst -> Constants.drawSlotId
            Constants.adTypeKeySecond -> Constants.interstitialSlotId
            Constants.adTypeKeyThird -> Constants.nativeSlotId
            Constants.adTypeKeyFourth -> Constants.rewardSlotId
            Constants.adTypeKeyFifth -> Constants.feedSlotId
            else -> Constants.drawSlotId
        }
    }
}

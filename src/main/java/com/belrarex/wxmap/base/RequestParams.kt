/*
 * Builds the common parts of backend requests: two header sets for two kinds of endpoints, signed
 * parameter maps, JSON POST bodies and a header-safe User-Agent. Every function builds a fresh map
 * on each call and reads device data, the stored token and AppConstant at that moment, so changes
 * to them apply from the next request. Both header builders read BaseApplication.instance, a
 * lateinit set in the application's onCreate, so they fail if called earlier.
 */
package com.belrarex.wxmap.base

import com.gcwl.common.utlis.AppMkHelper
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.utlis.DeviceUtils
import com.selvoto.base.util.GetChannelUtils
import com.belrarex.wxmap.utlis.SignUtils
import com.belrarex.wxmap.utlis.UIUtil
import com.belrarex.wxmap.utlis.getVersionCode
import com.belrarex.wxmap.utlis.getVersionName
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Headers for endpoints that authenticate with AppConstant.mapDataToken as the bearer value instead
 * of a stored user token.
 */
fun baseHeaderMap(): HashMap<String, String> {
    val baseMap = HashMap<String, String>()

    baseMap["Authorization"] = "Bearer ${AppConstant.mapDataToken}"

    baseMap["channel"] = GetChannelUtils.channel()
    baseMap["packageName"] = BaseApplication.instance.packageName
    baseMap["model"] = DeviceUtils.getSystemModel()
    baseMap["version"] = getVersionName()
    baseMap["systemversion"] = DeviceUtils.getSystemVersion()

    // Width and height joined by an asterisk, e.g. 1080*2340.
    baseMap["screensize"] = "${UIUtil.getScreenWidth()}*${UIUtil.getScreenHeight()}"
    baseMap["firm"] = DeviceUtils.getDeviceBrand()
    return baseMap
}

/**
 * Caller pairs go in first, so a caller key named "timestamp" or "sign" is overwritten.
 */
fun build(vararg pairs: Pair<String, String>): Map<String, String> {
    val paramsMap: MutableMap<String, String> = HashMap()
    for (pair in pairs) {
        // A repeated key keeps its last value: build("a" to "1", "a" to "2") sends a=2.
        paramsMap[pair.first] = pair.second
    }
    // Seconds, not milliseconds: 12345678 ms becomes "12345".
    paramsMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
    // The sign is computed before it is inserted, so it covers the pairs and the timestamp but not
    // itself.
    paramsMap["sign"] = SignUtils.signs(paramsMap)
    return paramsMap
}

/**
 * Same as the vararg build with no pairs, so the sign covers only the timestamp.
 */
fun build(): Map<String, String> {
    val paramsMap: MutableMap<String, String> = HashMap()
    paramsMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
    paramsMap["sign"] = SignUtils.signs(paramsMap)
    return paramsMap
}

/**
 * Base JSON body with the device model and version name. The map is mutable so callers can add
 * fields before toRequestBody.
 */
fun basePostBody(): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    params["model"] = DeviceUtils.getSystemModel()
    params["version"] = getVersionName()
    return params
}

/**
 * An empty body map, for requests that send only their own fields.
 */
fun basePostBodys(): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    return params
}

/**
 * Creates a new Gson on every call, and a null receiver gives "null".
 */
fun Any?.toJson(): String {
    return Gson().toJson(this)
}

/**
 * Serializes the whole map with toJson and sends it as a UTF-8 JSON body.
 */
fun HashMap<String, Any>.toRequestBody(): RequestBody {
    return toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
}

/** The same, called as a function. */
@JvmName("toRequestBodyOf")
fun toRequestBody(map: HashMap<String, Any>): RequestBody = map.toRequestBody()



/**
 * Headers for endpoints authenticated by the stored user token, plus device, store and app
 * identity.
 */
fun baseHeaderMaps(): HashMap<String, String> {
    val baseMap = HashMap<String, String>()
    baseMap["Accept"] = "application/json"
    // The Authorization header is only sent when a non-empty token is stored. Otherwise the
    // request has no Authorization header.
    UserMKHelper.getString("APP_USER_TOKEN").let {
        if (!it.isNullOrEmpty()) {
            baseMap["Authorization"] = "Bearer $it"
        }
    }
    baseMap["device"] = AppConstant.androidId
    baseMap["store"] = GetChannelUtils.channel()
    baseMap["release"] = getVersionName()
    baseMap["model"] = DeviceUtils.getSystemModel()
    baseMap["platform"] = AppConstant.platformType
    // Here "version" carries the version code and "release" the name, while baseHeaderMap sends
    // the name as "version".
    baseMap["version"] = getVersionCode()
    baseMap["appid"] = AppConstant.clientId
    baseMap["systemversion"] = DeviceUtils.getSystemVersion()
    baseMap["screensize"] = "${UIUtil.getScreenWidth()}*${UIUtil.getScreenHeight()}"
    baseMap["brand"]=  DeviceUtils.getDeviceBrand()
    baseMap["package"]= BaseApplication.instance.packageName
    baseMap["User-Agent"] = buildUserAgent()
    baseMap["ssaid"] = AppConstant.unionId
    baseMap["oaid"] = AppMkHelper.getString("OAID")
    return baseMap
}

private fun buildUserAgent(): String {
    val uaRaw = System.getProperty("http.agent") ?: ""
    val sb = StringBuilder()

    for (i in 0 until uaRaw.length) {
        val ch = uaRaw[i]
        if (ch <= 31.toChar() || ch >= 127.toChar()) {
            sb.append(String.format("\\u%04x", ch.code))// HTTP 头中不允许控制字符
        } else {
            sb.append(ch)
        }
    }
    return sb.toString() // 仅可打印 US-ASCII
}

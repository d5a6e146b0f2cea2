/*
 * Builds request signatures and reads a stored ad flag. createSign joins the usable parameters as
 * key=value pairs separated by &, adds the stored sign key when a user token exists, and returns
 * the uppercase hex MD5 that md5Hex computes.
 */
package com.selvoto.base.ext

import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.UserMKHelper
import java.security.MessageDigest
import java.util.Locale

/**
 * Reads the IS_AD_OPEN flag through AppMkHelper.
 */
fun isAdOpen(): Boolean {
    return AppMkHelper.decodeBool2("IS_AD_OPEN")
}


/**
 * 工具函数：MD5 -> HEX 字符串
 */
fun md5Hex(content: String): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(content.toByteArray(Charsets.UTF_8))
    val sb = StringBuilder(digest.size * 2)
    for (b in digest) {
        // Masking with 0xff turns a signed byte such as -1 into 255, which prints as ff. Padding
        // keeps 10 as 0a, so every digest gives 32 characters.
        val v = b.toInt() and 0xff
        if (v < 16) {
            sb.append("0")
        }
        sb.append(Integer.toHexString(v))
    }
    return sb.toString()
}

/**
 * 生成签名字符串，返回大写 MD5
 */
fun createSign(params: Map<String, Any?>?): String {
    if (params.isNullOrEmpty()) {
        return ""
    }
    val filtered = mutableMapOf<String, String>()
    for ((key, value) in params) {
        // Blank keys, null values and values with blank text are dropped, so {a=1, b=" ", c=null}
        // signs as a=1. The pairs follow the map's iteration order and are not sorted.
        if (key.isNotBlank() && value != null) {
            val text = value.toString()
            if (text.isNotBlank()) {
                filtered[key] = text
            }
        }
    }
    if (filtered.isEmpty()) {
        return ""
    }
    val keys = filtered.keys.toList()
    val sb = StringBuilder()
    for ((index, key) in keys.withIndex()) {
        val valueStr = filtered[key] ?: ""
        sb.append(key)
        sb.append("=")
        sb.append(valueStr)
        if (index < (keys.size - 1)) {
            sb.append("&")
        }
    }
    // 日志只输出参数部分，不含 sign_key
    val paramsText = sb.toString()
    // 已登录（有 token）时将 sign_key 拼接到字符串末尾
    val token = UserMKHelper.decodeString2("APP_USER_TOKEN")
    // The sign key goes right after the last pair with no separator. paramsText was taken before
    // this step, so the log line leaves the key out.
    if (!token.isNullOrEmpty()) {
        val signKey = UserMKHelper.decodeString2("APP_SIGN_KEY")
        if (!signKey.isNullOrEmpty()) {
            sb.append(signKey)
        }
    }

    AdLogger.logInfo("sign", "签名前字符串: $paramsText")
    val md5 = md5Hex(sb.toString())
    val signUpper = md5.uppercase(Locale.getDefault())
    AdLogger.logInfo("sign", "签名结果: $signUpper")
    return signUpper
}

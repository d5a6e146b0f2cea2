/*
 * Builds request signatures. Parameters are sorted by key, null or blank values are dropped, and
 * the rest are joined as key=value pairs separated by "&". When a stored user token is present, a
 * stored sign key is appended, and the string is MD5-hashed as UTF-8 to uppercase hex. The three
 * sign variants share this flow and differ only in input type and the token test. md5 turns every
 * failure into an empty string instead of an exception.
 */
package com.selvoto.base.util

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale

object SignUtils {
    /**
     * 判断字符串是否为空白（或为空）
     * 主要用于判断字符串是否为空或只包含空白字符
     *
     * @param cs 要判断的字符串
     * @return 如果为空或只包含空白字符则返回true
     */
    fun isBlank(cs: String?): Boolean {
        return cs == null || cs.isBlank()
    }

    /**
     * MD5加密
     *
     * @param data 数据
     * @param charset 数据编码格式
     * @return 输出数据，失败时为空字符串
     */
    fun md5(data: String, charset: String): String {
        // The result stays empty if anything in the try block throws, for example when the charset
        // name is not supported.
        var md5code = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val charSet = Charset.forName(charset)
            val byteArray = data.toByteArray(charSet)
            val md5bytes = md.digest(byteArray)
            val hexValue = StringBuffer()
            for (md5byte in md5bytes) {
                // OR-ing with 0x100 forces three hex digits, and the substring keeps the last two,
                // which zero-pads each byte. For example, byte 10 gives "10a" and then "0a", and
                // byte −1 gives "1ff" and then "ff".
                val str = Integer.toHexString(0xFF and md5byte.toInt() or 0x100).substring(1, 3)
                hexValue.append(str)
            }
            md5code = hexValue.toString()
        } catch (e: Exception) {
        }
        return md5code
    }

    /**
     * 签名算法
     *
     * @param signMap 参数map
     * @return 签名结果
     */
    fun sign(signMap: Map<String, Any?>?): String {
        // A null or empty map returns an empty string right away, without hashing and without
        // appending the sign key.
        if (signMap == null || signMap.isEmpty()) return ""
        val list = ArrayList(signMap.keys)
        // Natural String order is case-sensitive by UTF-16 code unit, so "B" sorts before "a".
        Collections.sort(list)
        val sb = StringBuilder()
        for (i in list.indices) {
            val key = list[i]
            val value = signMap[key]
            // A pair is included only if its value is non-null and its toString() is not blank.
            // For example, {b=2, a=1, c=" "} contributes "a=1" and "b=2".
            if(value!=null && !isBlank(value.toString())){
                sb.append(key)
                sb.append("=")
                sb.append(value)

                if (i < list.size - 1) {
                    sb.append("&")
                }
            }
        }
        // When the token is not blank, the sign key is appended directly after the last pair, with
        // no separator.
        val appUserToken = UserMKHelper.instance.decodeString2("APP_USER_TOKEN")
        if(!isBlank(appUserToken)){
            sb.append(UserMKHelper.instance.decodeString2("APP_SIGN_KEY"))
        }

        // Locale.ROOT keeps the uppercasing of the hex letters the same under every device locale.
        return md5(sb.toString(), "UTF-8").uppercase(Locale.ROOT)
    }


    fun signAndLog(signMap: Map<String, Any?>?): String {
        if (signMap == null || signMap.isEmpty()) return ""
        val list = ArrayList(signMap.keys)
        Collections.sort(list)
        val sb = StringBuilder()
        for (i in list.indices) {
            val key = list[i]
            val value = signMap[key]
            if(value!=null && !isBlank(value.toString())){
                sb.append(key)
                sb.append("=")
                sb.append(value)

                if (i < list.size - 1) {
                    sb.append("&")
                }
            }
        }
        val appUserToken = UserMKHelper.instance.decodeString2("APP_USER_TOKEN")
        // Unlike sign, this test uses isNullOrEmpty, so a token of only whitespace still counts as
        // present and adds the sign key.
        if(!appUserToken.isNullOrEmpty()){
            sb.append(UserMKHelper.instance.decodeString2("APP_SIGN_KEY"))
        }

        return md5(sb.toString(), "UTF-8").uppercase(Locale.ROOT)
    }

    /**
     * 签名算法
     *
     * @param signMap 参数map
     * @return 签名结果
     */
    fun signStringMap(signMap: Map<String, String>): String {
        // The map has non-null String values, so they are checked for blankness directly instead
        // of through toString().
        if (signMap.isEmpty()) return ""
        val list = ArrayList(signMap.keys)
        list.sort()
        val sb = StringBuilder()
        for (i in list.indices) {
            val key = list[i]
            val value = signMap[key]
            if(value!=null && !isBlank(value)){
                sb.append(key)
                sb.append("=")
                sb.append(value)

                if (i < list.size - 1) {
                    sb.append("&")
                }
            }
        }
        val token = UserMKHelper.instance.decodeString2("APP_USER_TOKEN")
        // The token is tested with isBlank, the same rule as in sign.
        if(!token.isBlank()){
            sb.append(UserMKHelper.instance.decodeString2("APP_SIGN_KEY"))
        }
        return md5(sb.toString(), "UTF-8").uppercase(Locale.ROOT)
    }
}

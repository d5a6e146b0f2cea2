package com.belrarex.wxmap.utlis

object UnicodeUtil {

    /**
     * Unicode编码解码工具
     */
    fun decodeUnicode(unicodeStr: String): String {
        // 处理可能存在的双反斜杠（如 \\u5317\\u4eac -> \u5317\u4eac）
        val processedStr = unicodeStr.replace("\\\\u", "\\u")

        return processedStr.replace(Regex("\\\\u([0-9a-fA-F]{4})")) { matchResult ->
            val hex = matchResult.groupValues[1]
            hex.toInt(16).toChar().toString()
        }
    }

    /**
     * 普通字符转Unicode编码
     */
    fun encodeUnicode(normalStr: String): String {
        return buildString {
            normalStr.forEach { char ->
                val hex = Integer.toHexString(char.code)
                // Characters outside the BMP come out as two surrogate escapes, with lowercase
                // digits.
                append("\\u${hex.padStart(4, '0')}")
            }
        }
    }

}

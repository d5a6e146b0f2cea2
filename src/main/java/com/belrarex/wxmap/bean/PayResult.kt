/*
 * Extracts the result code once, at construction: "resultStatus={6001};memo={}" gives "6001", and
 * null input gives null.
 */
package com.belrarex.wxmap.bean

/**
 * The string Alipay's PayTask.pay returns, "resultStatus={9000};memo={...};result={...}":
 * resultStatus is the code between the braces, null when the string has none.
 */
class PayResult(rawResult: String?) {
    val resultStatus: String? =
        Regex("resultStatus=\\{([^}]*)\\}").find(rawResult ?: "")?.groupValues?.get(1)
}

/*
 * Enumerates server error codes, each paired with a message for the user, and looks constants up
 * by their code string.
 */
package com.belrarex.wxmap.base

enum class ErrorCode(val code: String, val message: String) {
    LOGIN_INVALID("200001", "登录已失效!"),
    ACCOUNT_LOGOUT("200002", "账号已注销，无法使用"),
    BUY_PERFORMANCE("200027","需要履约");

    companion object {
        /**
         * Scans the constants in declaration order and returns null when no code matches, for
         * example "999".
         */
        fun fromCode(code: String): ErrorCode? {
            return ErrorCode.values().firstOrNull { it.code == code }
        }
    }
}

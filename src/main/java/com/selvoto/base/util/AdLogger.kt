/*
 * Wraps android.util.Log so every message is prefixed with the "AdSDK" tag and dropped while
 * logging is disabled; the short names info, debug, error and verbose forward to the log* methods.
 */
package com.selvoto.base.util

import android.util.Log

/**
 * 广告日志工具类
 * 支持 debug 和 release 环境的日志输出
 */
object AdLogger {
    // ========== 配置 ==========

    const val logTag = "AdSDK"
    /**
     * Starts true, so output appears until setEnabled(false) is called; each log method checks it
     * on every call.
     */
    private var enabled = true

    /** The logger itself, as callers reach it through `instance`. */
    val instance: AdLogger get() = this
    fun info(tag: String, msg: String) = logInfo(tag, msg)
    fun debug(tag: String, msg: String) = logDebug(tag, msg)
    /**
     * Forwards without a throwable, so no stack trace is printed.
     */
    fun error(tag: String, msg: String) = logError(tag, msg)
    fun verbose(tag: String, msg: String) = logVerbose(tag, msg)


    /**
     * 普通信息
     */
    fun logInfo(tag: String, msg: String) {
        if (enabled) {
            // Example: tag "Splash" is logged under "AdSDK-Splash".
            Log.i("$logTag-$tag", msg)
        }
    }

    fun setEnabled(debug: Boolean) {
        this.enabled = debug
    }

    /**
     * 调试信息
     */
    fun logDebug(tag: String, msg: String) {
        if (enabled) {
            Log.d("$logTag-$tag", msg)
        }
    }

    /**
     * 警告信息
     */
    fun logWarning(tag: String, msg: String) {
        if (enabled) {
            Log.w("$logTag-$tag", msg)
        }
    }

    /**
     * 错误信息
     */
    fun logError(tag: String, msg: String, tr: Throwable? = null) {
        if (enabled) {
            if (tr != null) {
                Log.e("$logTag-$tag", msg, tr)
            } else {
                Log.e("$logTag-$tag", msg)
            }
        }
    }

    /**
     * 详细信息
     */
    fun logVerbose(tag: String, msg: String) {
        if (enabled) {
            Log.v("$logTag-$tag", msg)
        }
    }


    /**
     * 支持 JSON 输出
     */
    fun logJson(tag: String, json: String) {
        if (enabled) {
            // Logged at debug level with a "JSON: " prefix; the string is not parsed or formatted.
            Log.d("$logTag-$tag", "JSON: $json")
        }
    }
}

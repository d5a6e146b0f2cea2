/*
 * Handles one-time setup of the ad SDK. init() stores the config, builds a TTAdConfig with
 * mediation on and calls TTAdSdk.init, then calls the private start(), which calls TTAdSdk.start
 * and reports the result through InitCallback. The initialized and started flags are shared across
 * the process, block repeat calls and back isReady().
 */
package com.selvoto.base.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.bean.TTAdConfigBean
import com.selvoto.base.util.AdLogger

/**
 * 穿山甲广告SDK管理器
 * 负责SDK的初始化和启动
 */
object TTAdManager {
    private const val TAG = "TTAdManager"
    /**
     * Set only after TTAdSdk.init returns without throwing, so init can be called again after a
     * failure.
     */
    private var initialized = false
    private var started = false
    private var config: TTAdConfigBean? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 初始化回调
     */
    interface InitCallback {
        fun onInitFailed(error: String)
        fun onStartSuccess()
        fun onError(error: String)
        fun onAlreadyInitialized()
    }

    /**
     * 初始化SDK（包含启动），支持传入回调
     */
    fun init(context: Context, configBean: TTAdConfigBean, callback: InitCallback? = null) {
        // A repeat call reports onAlreadyInitialized even if the earlier start failed, and it does
        // not call start again.
        if (initialized) {
            AdLogger.logVerbose(TAG, "SDK已初始化，跳过重复初始化")
            callback?.onAlreadyInitialized()
            return
        }
        try {
            config = configBean

            AdLogger.logDebug(TAG, "开始初始化穿山甲SDK...")
            AdLogger.logDebug(TAG, "AppID: ${configBean.appId}")
            AdLogger.logDebug(TAG, "Debug模式: ${configBean.debug}")

            val ttAdConfig = buildConfig(configBean)
            TTAdSdk.init(context.applicationContext, ttAdConfig)

            // Must be set before start(), because start()'s first check would otherwise report
            // onError and return.
            initialized = true
            AdLogger.logDebug(TAG, "SDK初始化完成，开始启动...")

            // 初始化完成后自动启动
            start(callback)

        } catch (e: Exception) {
            AdLogger.logError(TAG, "SDK初始化失败: ${e.message}", e)
            callback?.onInitFailed(e.message ?: "初始化失败")
        }
    }

    /**
     * 启动SDK
     */
    private fun start(callback: InitCallback? = null) {
        if (!initialized) {
            AdLogger.logError(TAG, "SDK未初始化，请先调用init()")
            callback?.onError("SDK未初始化")
            return
        }

        if (started) {
            AdLogger.logVerbose(TAG, "SDK已启动，跳过重复启动")
            // Here the callback runs right away on the calling thread and is not posted like the
            // SDK results below.
            callback?.onStartSuccess()
            return
        }

        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                // The flag is set on whatever thread the SDK calls back on, and only the callback
                // moves to the main thread.
                started = true
                AdLogger.logDebug(TAG, "SDK启动成功")
                // 切换到主线程回调
                mainHandler.post {
                    callback?.onStartSuccess()
                }
            }

            override fun fail(code: Int, msg: String) {
                // started stays false, so isReady() stays false until reset() and a new init().
                AdLogger.logError(TAG, "SDK启动失败: code=$code, msg=$msg")
                // 切换到主线程回调
                mainHandler.post {
                    callback?.onError("启动失败: $msg")
                }
            }
        })
    }

    /**
     * 构建SDK配置
     */
    private fun buildConfig(config: TTAdConfigBean): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(config.appId)
            .appName(getAppName(config))
            .debug(config.debug)
            .useMediation(true)
            .supportMultiProcess(config.supportMultiProcess)
            .themeStatus(0)
            .build()
    }

    /**
     * 获取应用名称，为空时使用默认名称
     */
    private fun getAppName(config: TTAdConfigBean): String {
        // For example, an appName of "" becomes "CommonApp", and any non-empty name passes through
        // unchanged.
        return config.appName.ifEmpty { "CommonApp" }
    }

    /**
     * 获取SDK的广告管理器
     */
    fun getAdManager(): com.bytedance.sdk.openadsdk.TTAdManager {
        return TTAdSdk.getAdManager()
    }

    /**
     * 获取当前配置
     */
    fun getConfig(): TTAdConfigBean? {
        return config
    }

    /**
     * 创建新的SDK实例
     */
    fun createSdk(): TTAdSdk {
        return TTAdSdk()
    }

    /**
     * SDK是否已初始化
     */
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * SDK是否已初始化并启动
     */
    fun isReady(): Boolean {
        return initialized && started
    }

    /**
     * SDK是否已启动
     */
    fun isStarted(): Boolean {
        return started
    }

    /**
     * 重置初始化状态
     */
    fun reset() {
        // Only the local flags and config are cleared and no SDK call is made, so the next init()
        // calls TTAdSdk.init again.
        initialized = false
        started = false
        config = null
        AdLogger.logDebug(TAG, "SDK已重置")
    }

    /**
     * 确保在主线程执行
     */
    fun runOnMainThread(task: () -> Unit) {
        // Runs the task synchronously on the main thread, and otherwise queues it on mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post { task() }
        }
    }
}

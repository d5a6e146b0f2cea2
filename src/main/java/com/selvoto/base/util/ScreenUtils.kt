/*
 * Measures the screen in pixels two ways and caches the results: "available" size (the current
 * window minus system bar insets on API 30+, or the legacy display metrics below that) and "real"
 * size (window bounds or real display metrics with nothing subtracted). It also converts between
 * dp and px and reads status and navigation bar heights from framework dimension resources. The
 * first getter call, or an explicit init, computes all four sizes once from the application
 * context. Later calls return the cached values until reset clears them. A cached zero makes the
 * getter recompute on every call without storing the result.
 */
package com.selvoto.base.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

/**
 * 屏幕尺寸工具类
 *
 * 核心功能：
 * - 双机制获取：getScreenWidth() 返回可用区域（不含系统栏），getRealScreenWidth() 返回真实尺寸
 * - DP↔PX 转换：根据屏幕密度进行尺寸转换
 * - 系统栏高度：获取状态栏和导航栏高度
 * - 缓存机制：初始化一次后缓存尺寸
 *
 * 使用示例：
 * ```kotlin
 * // 初始化
 * ScreenUtils.init(context)
 *
 * // 获取尺寸
 * val availableWidth = ScreenUtils.getScreenWidth(context)
 * val realWidth = ScreenUtils.getRealScreenWidth(context)
 *
 * // 尺寸转换
 * val px = ScreenUtils.dp2px(context, 16f)
 * val dp = ScreenUtils.px2dp(context, 48f)
 *
 * // 获取系统栏高度
 * val statusBarHeight = ScreenUtils.getStatusBarHeight(context)
 * val navigationBarHeight = ScreenUtils.getNavigationBarHeight(context)
 * ```
 *
 * 智能适配：
 * - Android 11+ (API 30+): 使用 WindowMetrics 获取尺寸
 * - Android 11以下: 兼容旧设备尺寸获取方式
 */
object ScreenUtils {

    private const val TAG = "ScreenUtils"

    // 缓存变量（volatile 保证多线程可见性）
    @Volatile
    private var cachedScreenWidth = 0
    @Volatile
    private var cachedScreenHeight = 0
    @Volatile
    private var cachedRealWidth = 0
    @Volatile
    private var cachedRealHeight = 0
    @Volatile
    private var isInitialized = false

    /**
     * DP 值转 PX 值
     * 根据屏幕密度进行转换
     *
     * @param context 上下文
     * @param dpValue DP 值
     * @return PX 值（四舍五入）
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds half up for positive input. For example, at density
        // 2.75, 16dp gives 44.0 + 0.5 = 44.5, which becomes 44 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * PX 值转 DP 值
     * 根据屏幕密度进行转换
     *
     * @param context 上下文
     * @param pxValue PX 值
     * @return DP 值（四舍五入）
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // At density 2.75, 48px gives 17.45 + 0.5 = 17.95, which truncates to 17 dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 获取可用屏幕宽度（不含系统栏占用区域）
     *
     * @param context 上下文
     * @return 可用屏幕宽度（单位：像素）
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        ensureInitialized(context)
        // A cached value of 0 means init has not succeeded or measured 0. In that case the width
        // is computed fresh from the caller's context on every call and never stored.
        return if (cachedScreenWidth > 0) cachedScreenWidth else calculateScreenWidth(context)
    }

    /**
     * 获取可用屏幕高度（不含系统栏占用区域）
     *
     * @param context 上下文
     * @return 可用屏幕高度（单位：像素）
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        ensureInitialized(context)
        // Same fallback as the width: a zero cache triggers an uncached calculation with the
        // passed context.
        return if (cachedScreenHeight > 0) cachedScreenHeight else calculateScreenHeight(context)
    }

    /**
     * 获取真实屏幕宽度（物理尺寸，包括状态栏和导航栏）
     * 这是设备的真实物理尺寸。
     *
     * @param context 上下文
     * @return 真实屏幕宽度（单位：像素）
     */
    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        ensureInitialized(context)
        return if (cachedRealWidth > 0) cachedRealWidth else calculateRealWidth(context)
    }

    /**
     * 获取真实屏幕高度（物理尺寸，包括状态栏和导航栏）
     * 这是设备的真实物理尺寸。
     *
     * @param context 上下文
     * @return 真实屏幕高度（单位：像素）
     */
    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        ensureInitialized(context)
        return if (cachedRealHeight > 0) cachedRealHeight else calculateRealHeight(context)
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度（单位：像素）
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        try {
            // Looks up the dimension by name in the "android" package. An id of 0 (not found) or
            // any exception leaves the result at 0.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "获取状态栏高度异常: ${e.message}", e)
        }
        // This logs on every call, because the height is not cached.
        AdLogger.instance.logInfo(TAG, "状态栏高度: $result")
        return result
    }

    /**
     * 获取导航栏（底部系统栏）高度
     *
     * @param context 上下文
     * @return 导航栏高度（单位：像素）
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        try {
            // Reads the framework's fixed dimension resource, not the current window's insets, and
            // returns 0 when the id is missing or the lookup throws.
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "获取导航栏高度异常: ${e.message}", e)
        }
        AdLogger.instance.logInfo(TAG, "导航栏高度: $result")
        return result
    }

    /**
     * 初始化屏幕尺寸
     * 计算并缓存所有屏幕尺寸值，已初始化时直接跳过。
     *
     * @param context 上下文
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Because init is @Synchronized, a second caller that waited for the lock sees the flag
        // already set and returns without recomputing.
        if (isInitialized) {
            AdLogger.instance.logInfo(TAG, "屏幕尺寸已初始化，跳过")
            return
        }

        try {
            // All four cached sizes come from the application context. While the cache is valid,
            // the context later passed to getters is ignored.
            val appContext = context.applicationContext
            cachedScreenWidth = calculateScreenWidth(appContext)
            cachedScreenHeight = calculateScreenHeight(appContext)
            cachedRealWidth = calculateRealWidth(appContext)
            cachedRealHeight = calculateRealHeight(appContext)
            // The flag is set only after all four values are stored. If something throws before
            // this point, it stays false and the next getter call retries init.
            isInitialized = true

            AdLogger.instance.logInfo(
                TAG,
                """
                屏幕尺寸初始化成功:
                - 可用宽度: $cachedScreenWidth
                - 可用高度: $cachedScreenHeight
                - 真实宽度: $cachedRealWidth
                - 真实高度: $cachedRealHeight
            """.trimIndent()
            )
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "屏幕尺寸初始化失败: ${e.message}", e)
        }
    }

    /**
     * 确保初始化（如果未初始化则执行初始化）
     */
    private fun ensureInitialized(context: Context) {
        // This check is done without the lock. init repeats it under the lock, so concurrent first
        // calls compute the sizes only once.
        if (!isInitialized) {
            AdLogger.instance.logVerbose(TAG, "屏幕尺寸未初始化，执行初始化")
            init(context)
        }
    }

    /**
     * 计算可用屏幕宽度
     */
    private fun calculateScreenWidth(context: Context): Int {
        return try {
            // The safe cast yields null instead of throwing when the service is missing or has
            // another type, and the width then falls back to resource display metrics.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager == null) {
                AdLogger.instance.logVerbose(TAG, "WindowManager 为空")
                return context.resources.displayMetrics.widthPixels
            }

            val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新 API
                val metrics = windowManager.currentWindowMetrics
                // Ignoring visibility counts the bars even when they are hidden, so the result
                // does not change when bars show or hide. For example, in landscape with 2400
                // bounds, a right nav inset of 126 and left 0, the width is 2274.
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                metrics.bounds.width() - insets.left - insets.right
            } else {
                // Android 11 以下使用旧 API
                val displayMetrics = DisplayMetrics()
                // Below API 30, this is the legacy display-metrics size that the platform reports
                // for the default display. No insets are subtracted here.
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }

            // The version check is repeated only to choose the log text. The value was already
            // chosen above.
            AdLogger.instance.logInfo(TAG, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                "屏幕宽度（API 30+）: $width"
            } else {
                "屏幕宽度（API < 30）: $width"
            })
            width
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "计算屏幕宽度异常: ${e.message}", e)
            // Any exception falls back to the resources' display metrics, so the method always
            // returns a number.
            context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * 计算可用屏幕高度
     */
    private fun calculateScreenHeight(context: Context): Int {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (windowManager == null) {
                AdLogger.instance.logVerbose(TAG, "WindowManager 为空")
                return context.resources.displayMetrics.heightPixels
            }

            val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新 API
                val metrics = windowManager.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                // Example: bounds height 2400 with a top status inset of 80 and a bottom nav inset
                // of 126 gives 2400 − 80 − 126 = 2194.
                metrics.bounds.height() - insets.top - insets.bottom
            } else {
                // Android 11 以下使用旧 API
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }

            AdLogger.instance.logInfo(TAG, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                "屏幕高度（API 30+）: $height"
            } else {
                "屏幕高度（API < 30）: $height"
            })
            height
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "计算屏幕高度异常: ${e.message}", e)
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * 计算真实屏幕宽度
     */
    private fun calculateRealWidth(context: Context): Int {
        return try {
            // The elvis return exits the whole function with the resource width when no
            // WindowManager is available.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.widthPixels

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新 API
                val metrics = windowManager.currentWindowMetrics
                // This is the current window's full bounds with no insets removed, which is what
                // separates "real" from available width on API 30+.
                metrics.bounds.width()
            } else {
                // Android 11 以下使用旧 API
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "计算真实宽度异常: ${e.message}", e)
            context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * 计算真实屏幕高度
     */
    private fun calculateRealHeight(context: Context): Int {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.heightPixels

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11+ 使用新 API
                val metrics = windowManager.currentWindowMetrics
                // This is the full window bounds height, with status and navigation bar insets
                // left in.
                metrics.bounds.height()
            } else {
                // Android 11 以下使用旧 API
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        } catch (e: Exception) {
            AdLogger.instance.logError(TAG, "计算真实高度异常: ${e.message}", e)
            // Exceptions fall back to the resource height rather than propagating.
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * 重置屏幕尺寸缓存
     */
    @JvmStatic
    @Synchronized
    fun reset() {
        // Without reset the cache never changes. After it, the next getter call finds the flag
        // false and runs a full init again from a new context.
        isInitialized = false
        cachedScreenWidth = 0
        cachedScreenHeight = 0
        cachedRealWidth = 0
        cachedRealHeight = 0
        AdLogger.instance.logInfo(TAG, "屏幕尺寸缓存已重置")
    }
}

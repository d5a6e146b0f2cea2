/*
 * Measures the device screen in pixels, caches the results and converts between dp and px. Each
 * public size getter first calls ensureInitialized, which runs the synchronized init once to fill
 * four volatile caches from the private calculate functions, using the application context. A
 * getter then returns its cache when it is positive and otherwise measures again. Status and
 * navigation bar heights are read from framework dimension resources on every call and are not
 * cached. reset clears the caches so that the next getter call measures again.
 */
package com.belrarex.wxmap.utlis

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager

/**
 * 屏幕尺寸工具类
 * 线程安全，缓存尺寸信息，避免重复计算
 */
object ScreenUtils {
    private const val TAG = "ScreenUtils"

    // 缓存的屏幕尺寸
    @Volatile private var cachedScreenWidth: Int = 0
    /**
     * Zero in any of these four caches means not yet measured, or measured as zero; the getters
     * treat any non-positive value as missing and recompute it.
     */
    @Volatile private var cachedScreenHeight: Int = 0
    @Volatile private var cachedRealWidth: Int = 0
    @Volatile private var cachedRealHeight: Int = 0

    // 初始化标志
    @Volatile private var isInitialized: Boolean = false

    /**
     * 计算真实屏幕高度
     */
    @Suppress("DEPRECATION")
    private fun calculateRealHeight(context: Context): Int {
        // Gives the full display height including system bars. On API 30+ it uses the bounds of
        // the current window metrics, and below that getRealMetrics on the default display. An
        // exception, or a WINDOW_SERVICE that is not a WindowManager, falls back to the
        // displayMetrics height from resources.
        return try {
            // The return inside the elvis operator leaves the whole function, not just the try
            // expression.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.heightPixels

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val windowMetrics = windowManager.currentWindowMetrics
                    windowMetrics.bounds.height()
                }
                else -> {
                    val outMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(outMetrics)
                    outMetrics.heightPixels
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "计算真实高度异常: ${e.message}")
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * 计算真实屏幕宽度
     */
    @Suppress("DEPRECATION")
    private fun calculateRealWidth(context: Context): Int {
        // Uses the same scheme as calculateRealHeight, applied to width.
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.widthPixels

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val windowMetrics = windowManager.currentWindowMetrics
                    windowMetrics.bounds.width()
                }
                else -> {
                    val outMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(outMetrics)
                    outMetrics.widthPixels
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "计算真实宽度异常: ${e.message}")
            context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * 计算屏幕高度（减去系统栏）
     */
    @Suppress("DEPRECATION")
    private fun calculateScreenHeight(context: Context): Int {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.heightPixels

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val windowMetrics = windowManager.currentWindowMetrics
                    // Because visibility is ignored, bars count even while hidden, so the result
                    // does not change when the app hides them.
                    val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                    // For example, bounds height 2400 minus a top inset of 80 and a bottom inset
                    // of 48 gives 2272.
                    val height = windowMetrics.bounds.height() - insets.top - insets.bottom
                    Log.d(TAG, "屏幕高度（API 30+）: $height")
                    height
                }
                else -> {
                    val outMetrics = DisplayMetrics()
                    // Below API 30 this uses getMetrics rather than getRealMetrics, so it reports
                    // the display size given to apps rather than the physical size, and no insets
                    // are subtracted.
                    windowManager.defaultDisplay.getMetrics(outMetrics)
                    Log.d(TAG, "屏幕高度（API < 30）: ${outMetrics.heightPixels}")
                    outMetrics.heightPixels
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "计算屏幕高度异常: ${e.message}")
            context.resources.displayMetrics.heightPixels
        }
    }

    /**
     * 计算屏幕宽度
     */
    @Suppress("DEPRECATION")
    private fun calculateScreenWidth(context: Context): Int {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                ?: return context.resources.displayMetrics.widthPixels

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val windowMetrics = windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.systemBars()
                    )
                    // Left and right insets are nonzero only when a system bar sits at the side of
                    // the window.
                    val width = windowMetrics.bounds.width() - insets.left - insets.right
                    Log.d(TAG, "屏幕宽度（API 30+）: $width")
                    width
                }
                else -> {
                    val outMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(outMetrics)
                    Log.d(TAG, "屏幕宽度（API < 30）: ${outMetrics.widthPixels}")
                    outMetrics.widthPixels
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "计算屏幕宽度异常: ${e.message}")
            context.resources.displayMetrics.widthPixels
        }
    }

    /**
     * DP转PX
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8.0, which is 8 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * PX转DP
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // For example, 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, which truncates to 36 dp.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 确保已初始化
     */
    private fun ensureInitialized(context: Context) {
        // This check runs without the lock; init repeats it under its lock, so concurrent first
        // calls measure only once.
        if (!isInitialized) {
            init(context)
        }
    }

    /**
     * 获取导航栏高度
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val height = try {
            // getIdentifier returns 0 when the framework has no such dimen, which yields 0. The
            // value is the configured dimension and does not show whether a bar is actually
            // displayed.
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取导航栏高度异常: ${e.message}")
            0
        }
        Log.d(TAG, "导航栏高度: $height")
        return height
    }

    /**
     * 获取真实屏幕高度（包含导航栏）
     */
    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        ensureInitialized(context)
        // If init failed or stored 0, the size is measured fresh on every call and is never
        // written back to the cache.
        return if (cachedRealHeight > 0) cachedRealHeight else calculateRealHeight(context)
    }

    /**
     * 获取真实屏幕宽度（包含导航栏）
     */
    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        ensureInitialized(context)
        return if (cachedRealWidth > 0) cachedRealWidth else calculateRealWidth(context)
    }

    /**
     * 获取屏幕高度（不包含系统栏）
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        ensureInitialized(context)
        return if (cachedScreenHeight > 0) cachedScreenHeight else calculateScreenHeight(context)
    }

    /**
     * 获取屏幕宽度（不包含系统栏）
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        ensureInitialized(context)
        return if (cachedScreenWidth > 0) cachedScreenWidth else calculateScreenWidth(context)
    }

    /**
     * 获取状态栏高度
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val height = try {
            // Uses the same framework dimen lookup as getNavigationBarHeight, under a different
            // resource name.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取状态栏高度异常: ${e.message}")
            0
        }
        Log.d(TAG, "状态栏高度: $height")
        return height
    }

    /**
     * 初始化并缓存屏幕尺寸
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // Repeats the flag check while holding the object lock, so a caller that waited on the
        // lock returns without measuring again.
        if (isInitialized) return

        try {
            val appContext = context.applicationContext

            // 缓存可用尺寸（不包含系统栏）
            cachedScreenWidth = calculateScreenWidth(appContext)
            cachedScreenHeight = calculateScreenHeight(appContext)

            // 缓存真实尺寸
            cachedRealWidth = calculateRealWidth(appContext)
            cachedRealHeight = calculateRealHeight(appContext)

            // The flag is set only after all four caches are written. If an exception reaches the
            // catch first, the flag stays false and the next getter call runs init again.
            isInitialized = true

            Log.d(
                TAG, """
                屏幕尺寸初始化成功:
                - 可用宽度: $cachedScreenWidth
                - 可用高度: $cachedScreenHeight
                - 真实宽度: $cachedRealWidth
                - 真实高度: $cachedRealHeight
            """.trimIndent()
            )
        } catch (e: Exception) {
            Log.e(TAG, "屏幕尺寸初始化失败: ${e.message}")
        }
    }
    /**
     * 重置缓存
     */
    @JvmStatic
    @Synchronized
    fun reset() {
        // Runs under the same lock as init, so a reset cannot interleave with a measurement; the
        // next getter call re-runs init.
        isInitialized = false
        cachedScreenWidth = 0
        cachedScreenHeight = 0
        cachedRealWidth = 0
        cachedRealHeight = 0
    }
}

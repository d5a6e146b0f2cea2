/*
 * Keeps FLAG_SECURE set on every window of the process while at least one protection session is
 * active, so that displays flagged FLAG_PRESENTATION and added later cannot pick up the content.
 * Each startProtection call stores a session under a key made from the activity hash and a tag.
 * The first session records the baseline display IDs and registers one DisplayListener. Each
 * session posts a delayed pass that sets the flag through reflection on WindowManagerGlobal.
 * Removing the last session unregisters the listener. The listener and the delayed passes run on
 * the main looper, and the shared session map has no locking.
 */
package com.selvoto.base.util

import android.app.Activity
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import com.selvoto.base.BaseApplication
import java.lang.ref.WeakReference

/**
 * 防录屏保护器（单例）
 *
 * 通过 FLAG_SECURE 阻止录屏软件捕获 Activity 界面。
 *
 * 设计要点：
 *   1. 全局开关：[setEnabled] 可在运行时开启/关闭，影响所有 Activity。
 *      关闭后 [startProtection] 为空操作。
 *
 *   2. 自动重新应用：检测到新增虚拟屏时，为所有活跃会话重新设置 FLAG_SECURE。
 *
 *   3. WindowManager 反射：通过 WindowManagerGlobal 的 mParams / mViews
 *      直接修改所有窗口的 LayoutParams。
 *
 * 使用方式：
 * ```kotlin
 * // 启动防护（通常在 onCreate）
 * ScreenRecordProtector.getInstance().startProtection(this)
 *
 * // 停止防护（通常在 onDestroy）
 * ScreenRecordProtector.getInstance().stopProtection(this)
 * ```
 *
 * 全局开启/关闭防护：
 * ```kotlin
 * // 开启防护（默认已开启）
 * ScreenRecordProtector.setEnabled(true)
 *
 * // 关闭防护
 * ScreenRecordProtector.setEnabled(false)
 *
 * // 检查当前是否已开启
 * val isEnabled = ScreenRecordProtector.isEnabled()
 * ```
 *
 * 同一个 Activity 可按不同 tag 同时启动独立保护：
 * ```kotlin
 * ScreenRecordProtector.getInstance().startProtection(this, "AdView")
 * ScreenRecordProtector.getInstance().startProtection(this)
 * ```
 */
internal class ScreenRecordProtector {

    companion object {
        private const val TAG = "ScreenRecordProtector"
        /**
         * Delay before the first flag pass after startProtection.
         */
        private const val PROTECTION_DELAY_MS = 200L

        @Volatile
        private var instance: ScreenRecordProtector? = null

        // 全局开关：false 时 startProtection 不执行任何操作
        @Volatile
        private var enabled = true

        fun getInstance(): ScreenRecordProtector {
            // Double-checked locking: the fast path reads the volatile field without a lock, and
            // the second null check inside synchronized stops two threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: ScreenRecordProtector().also { instance = it }
            }
        }

        /** 检查防护是否已开启 */
        fun isEnabled(): Boolean = enabled

        /**
         * 全局开启/关闭防护。
         * 关闭后 [startProtection] 不再启动新会话。
         */
        fun setEnabled(value: Boolean) {
            // Affects only later startProtection calls; sessions already running and pending
            // delayed passes keep going.
            enabled = value
        }
    }

    // 主线程 Handler，用于延迟设置及显示器监听回调
    private val handler = Handler(Looper.getMainLooper())
    // 保护会话，key 为 "Activity.hashCode()_tag"，同一个 Activity 可能有多个会话
    private val sessions = mutableMapOf<String, ProtectionSession>()
    // 基线虚拟屏 ID 集合
    private val virtualDisplayIds = mutableSetOf<Int>()

    /**
     * 记录每次 startProtection 调用对应的状态，供 handler.postDelayed 中使用。
     */
    data class ProtectionSession(
        val activityRef: WeakReference<Activity>,
        val tag: String,
        var isMonitoring: Boolean = false
    )

    // 注册状态标记
    private var registered = false
    // 已注册的 DisplayListener
    private var displayListener: DisplayManager.DisplayListener? = null

    /**
     * 释放所有保护会话，清理资源。
     */
    fun releaseAll() {
        // Clearing isMonitoring first makes any delayed pass that still holds a session reference
        // skip its work, even before its callback is removed below.
        sessions.values.forEach { it.isMonitoring = false }
        sessions.clear()
        // Uses the application context, since no activity is passed in; this also resets
        // registered, so the next start records a new baseline.
        unregisterDisplayListener(BaseApplication.instance)
        // A null token removes every pending runnable on this handler, including all delayed
        // startProtection passes.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 检查是否有新增的虚拟屏。
     */
    private fun hasNewVirtualDisplay(context: Context): Boolean {
        return try {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val displays = displayManager.displays
            for (display in displays) {
                // A display counts as new only when it has FLAG_PRESENTATION and its ID was not in
                // the set when the baseline was recorded.
                if (isVirtualDisplay(display) && display.displayId !in virtualDisplayIds) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            Log.w(TAG, "检测录屏失败: ${e.message}")
            false
        }
    }

    /**
     * 检查是否正在录屏（存在未记入基线的虚拟屏）。
     *
     * @param context Context
     * @return 是否正在录屏
     */
    fun checkScreenRecording(context: Context): Boolean {
        return hasNewVirtualDisplay(context)
    }

    /**
     * 判断 Display 是否为虚拟屏
     */
    private fun isVirtualDisplay(display: Display): Boolean {
        // The FLAG_PRESENTATION bit is the only test used here; other display properties are not
        // checked.
        return (display.flags and Display.FLAG_PRESENTATION) != 0
    }

    /**
     * 在 DisplayListener 回调之后重新给所有活跃 Activity 的窗口设置 FLAG_SECURE。
     */
    private fun reapplyAllSecureFlags() {
        for (session in sessions.values) {
            val activity = session.activityRef.get()
            // Weakly held activities that were collected, are finishing or destroyed, or whose
            // session was stopped are skipped.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed
                && session.isMonitoring) {
                applySecureFlag(activity, session.tag)
            }
        }
    }

    /**
     * 记录当前所有虚拟屏作为基线。
     */
    private fun recordBaselineDisplays(context: Context) {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays = displayManager.displays
        for (display in displays) {
            if (isVirtualDisplay(display)) {
                virtualDisplayIds.add(display.displayId)
            }
        }
        Log.d(TAG, "基线虚拟屏: $virtualDisplayIds")
    }

    /**
     * 注册显示器监听器，新增虚拟屏时重新设置 FLAG_SECURE。
     */
    private fun registerDisplayListener(context: Context) {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val listener = object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {
                // The display may already be gone when the callback runs, so a null lookup ends
                // the callback early.
                val display = displayManager.getDisplay(displayId) ?: return
                if (!isVirtualDisplay(display)) return
                // Displays present when the baseline was recorded are ignored, so only ones added
                // after that trigger a new flag pass.
                if (displayId in virtualDisplayIds) return

                val name = display.name
                Log.d(TAG, "检测到新增虚拟显示器: id=$displayId, name=$name")
                reapplyAllSecureFlags()
            }

            override fun onDisplayRemoved(displayId: Int) {}

            override fun onDisplayChanged(displayId: Int) {}
        }
        // Passing the main-thread handler makes callbacks run on the same thread as the delayed
        // passes that read sessions.
        displayManager.registerDisplayListener(listener, handler)
        displayListener = listener
    }

    /**
     * 通过反射直接修改所有 Window 的 LayoutParams，设置 FLAG_SECURE。
     */
    private fun applySecureFlag(activity: Activity, tag: String) {
        try {
            // 获取全局的 WindowManagerGlobal
            val wmGlobalClass = Class.forName("android.view.WindowManagerGlobal")
            // getInstance is static, so it is invoked with a null receiver.
            val wmGlobal = wmGlobalClass.getMethod("getInstance").invoke(null)

            // 获取 mParams 字段（所有窗口的 LayoutParams 列表）
            val mParamsField = wmGlobal.javaClass.getDeclaredField("mParams")
            mParamsField.isAccessible = true
            // If the field is not an ArrayList the cast yields null and the loop is skipped
            // without a log; a missing field throws and is caught by the outer handler.
            val paramsList = mParamsField.get(wmGlobal) as? ArrayList<*>

            // 同时获取对应的 View 字段
            val mViewsField = wmGlobal.javaClass.getDeclaredField("mViews")
            mViewsField.isAccessible = true
            val viewsList = mViewsField.get(wmGlobal) as? ArrayList<*>

            var modifiedCount = 0
            // mParams and mViews are read as parallel lists: the LayoutParams at index i is paired
            // with the view at the same index in mViews.
            paramsList?.forEachIndexed { index, item ->
                val lp = item as? WindowManager.LayoutParams ?: return@forEachIndexed
                // 如果缺少 FLAG_SECURE，直接修改 LayoutParams 并通知窗口更新
                if ((lp.flags and WindowManager.LayoutParams.FLAG_SECURE) == 0) {
                    // The LayoutParams object held by WindowManagerGlobal is changed in place
                    // before updateViewLayout is called, so the flag stays set even if the update
                    // below fails.
                    lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_SECURE
                    // 通过 WindowManager 通知窗口更新
                    val view = viewsList?.getOrNull(index) as? View
                    if (view != null) {
                        try {
                            val windowManager = view.context.getSystemService(Context
                                .WINDOW_SERVICE) as WindowManager
                            // updateViewLayout pushes the changed params to the window;
                            // modifiedCount counts only windows where this call succeeded.
                            windowManager.updateViewLayout(view, lp)
                            modifiedCount++
                        } catch (e: Exception) {
                            // 忽略单个窗口的更新失败
                        }
                    }
                }
            }

            if (modifiedCount > 0) {
                Log.d(TAG, "[$tag] 已为 $modifiedCount 个 Window 设置 FLAG_SECURE")
            }
        } catch (e: Exception) {
            Log.w(TAG, "[$tag] 设置 FLAG_SECURE 失败: ${e.message}")
        }
    }

    /**
     * 为 Activity 启动录屏保护。
     * 注册 DisplayListener，检测到虚拟屏创建时，
     * 遍历所有活跃的 Activity 并通过 WindowManager 间接设置 FLAG_SECURE。
     *
     * @param activity 需要保护的界面
     * @param tag      业务标识，用于区分同一个 Activity 中不同会话，例如 "Ad"、"AdView" 等
     */
    fun startProtection(activity: Activity, tag: String = "Ad") {
        // When disabled, no session is stored, so a later stopProtection for the same key returns
        // at once.
        if (!enabled) {
            Log.d(TAG, "[$tag] 防护已关闭，跳过 startProtection")
            return
        }

        // Example: hash 12345 with tag "Ad" gives key "12345_Ad". A second start with "AdView"
        // stores "12345_AdView" alongside it.
        val key = "${activity.hashCode()}_$tag"

        // 如果该 key 已有会话，清理旧会话再重新开始
        if (sessions.containsKey(key)) {
            // If this was the only session, stopping it unregisters the listener and clears
            // registered, so the block below records the baseline and registers again.
            stopProtection(activity, tag)
        }

        // New baseline IDs are added to virtualDisplayIds; the set is never cleared.
        if (!registered) {
            recordBaselineDisplays(activity)
            registerDisplayListener(activity)
            registered = true
        }
        val session = ProtectionSession(WeakReference(activity), tag = tag, isMonitoring = true)
        sessions[key] = session

        Log.d(TAG, "[$tag] 开始防录屏保护")

        handler.postDelayed({
            val sessionActivity = session.activityRef.get()
            // A stop during the delay clears isMonitoring, so the pass is skipped. Unlike
            // reapplyAllSecureFlags, this check does not test isFinishing or isDestroyed.
            if (sessionActivity != null && session.isMonitoring) {
                applySecureFlag(sessionActivity, tag)
            }
        }, PROTECTION_DELAY_MS)
    }

    /**
     * 停止某个 Activity 的所有防录屏保护会话。
     * 当所有会话都停止后，取消注册 DisplayListener。
     *
     * @param activity 界面
     */
    fun stopProtectionsForActivity(activity: Activity) {
        val hashPrefix = "${activity.hashCode()}_"
        // The trailing underscore keeps prefix "12345_" from matching keys for hash 123456, while
        // it matches both "12345_Ad" and "12345_AdView".
        val keysToRemove = sessions.keys.filter { it.startsWith(hashPrefix) }
        for (key in keysToRemove) {
            sessions.remove(key)?.let { it.isMonitoring = false }
        }
        if (keysToRemove.isNotEmpty()) {
            Log.d(TAG, "停止 Activity 的所有防录屏保护，数量: ${keysToRemove.size}")
        }
        // This runs even when no key matched, so calling it with an empty map still unregisters
        // the listener.
        if (sessions.isEmpty()) {
            unregisterDisplayListener(activity)
        }
    }

    /**
     * 停止防录屏保护。
     * 当所有会话都停止后，取消注册 DisplayListener。
     *
     * 同一个 Activity 可同时调用多次，每次对应不同的 tag，互不干扰。
     *
     * @param activity 界面
     * @param tag      业务标识，必须与 [startProtection] 时传入的 tag 一致
     */
    fun stopProtection(activity: Activity, tag: String = "Ad") {
        val key = "${activity.hashCode()}_$tag"
        // An unknown key, including one whose tag differs from the one passed at start, returns
        // without touching the listener.
        val session = sessions.remove(key) ?: return

        session.isMonitoring = false
        Log.d(TAG, "[$tag] 停止防录屏保护")

        // 没有其他活跃会话时取消注册
        if (sessions.isEmpty()) {
            unregisterDisplayListener(activity)
        }
    }

    /**
     * 取消注册显示器监听器。
     */
    private fun unregisterDisplayListener(context: Context) {
        // With no listener stored there is nothing to remove, and registered is left unchanged.
        val listener = displayListener ?: return
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.unregisterDisplayListener(listener)
        displayListener = null
        // Resetting registered lets the next startProtection record a baseline and register a
        // fresh listener.
        registered = false
    }
}

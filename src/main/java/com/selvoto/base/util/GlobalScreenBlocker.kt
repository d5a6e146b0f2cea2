/*
 * Guards app windows against capture: each resumed activity gets FLAG_SECURE, and a black view
 * covers its content while an unexpected presentation display exists. init records the displays
 * present at start as a baseline, then registers lifecycle and display listeners; both feed shared
 * state on the main thread, with currentActivity naming the resumed activity and virtualDisplayIds
 * the displays seen since. init must run before any other call, since application is lateinit.
 * setEnabled toggles the flag on the current window and drops the mask when turned off.
 */
package com.selvoto.base.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

object GlobalScreenBlocker {

    private const val TAG = "GlobalScreenBlocker"

    private lateinit var application: Application
    private var currentActivity: Activity? = null
    private var blackMask: View? = null
    /**
     * Posts mask work to the main thread and also delivers display callbacks there, so the sets
     * and the mask are touched from one thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Displays present at init; later callbacks for these IDs are ignored.
     */
    private val blockedDisplayIds = mutableSetOf<Int>() // 启动时记录的虚拟屏
    private val virtualDisplayIds = mutableSetOf<Int>() // 当前检测到的录屏虚拟显示器

    /** 是否开启防录屏/截屏功能 */
    private var enabled = true

    /** 初始化 */
    fun init(app: Application) {
        application = app

        // ✅ 启动时记录所有已存在的虚拟屏 ID（如录屏权限前的系统虚拟屏）
        collectExistingVirtualDisplays()

        registerActivityLifecycle()
        registerDisplayListener()

        Log.d(TAG, "全局录屏拦截器已启动，基线虚拟屏: $blockedDisplayIds")
    }

    /**
     * Only FLAG_PRESENTATION is checked, so a display without that flag is never treated as
     * virtual here.
     */
    private fun isVirtual(display: Display): Boolean =
        (display.flags and Display.FLAG_PRESENTATION) != 0

    /** 启动时收集所有虚拟屏 */
    private fun collectExistingVirtualDisplays() {
        val displayManager =
            application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.displays.forEach { display ->
            if (isVirtual(display)) {
                blockedDisplayIds.add(display.displayId)
            }
        }
    }

    /** 注册 Activity 生命周期监听 */
    private fun registerActivityLifecycle() {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // currentActivity is recorded even when disabled, so setEnabled can later act on
                // the resumed window.
                currentActivity = activity
                if (!enabled) return

                // ✅ 延迟添加 FLAG_SECURE 确保生效
                activity.window.decorView.postDelayed({
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }, 50)

                // 如果此刻已经有录屏虚拟屏，则盖黑
                if (virtualDisplayIds.isNotEmpty()) showMaskIfNeeded()
            }

            override fun onActivityPaused(activity: Activity) {
                // Cleared only when the paused activity is the current one, so a late pause of an
                // earlier activity does not erase the newer one.
                if (currentActivity == activity) currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity == activity) currentActivity = null
                // The mask sits in this activity's content view, so it is dropped along with it.
                // Pause has already cleared currentActivity, so the mask's own activity is
                // checked, and it goes at once, before a mask posted for the next activity.
                if (blackMask?.context == activity) removeMask()
            }
        })
    }

    /** 注册虚拟屏监听 */
    private fun registerDisplayListener() {
        val displayManager =
            application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        displayManager.registerDisplayListener(displayListener, mainHandler)
    }


    /** 虚拟屏监听器 */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            val display = (application.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
                .getDisplay(displayId) ?: return

            // ✅ 1. 是否是虚拟屏？不是，直接忽略
            if (!isVirtual(display)) return
            // ✅ 2. 是否在基线集合？是，说明是系统自带虚拟屏，直接忽略
            if (displayId in blockedDisplayIds) return
            // ✅ 3. 不在基线里，又是虚拟屏，这极大概率 = 录屏
            if (!enabled) return

            val name = display.name
            Log.w(TAG, "检测到新增虚拟显示器: id=$displayId, name=$name")
            virtualDisplayIds.add(displayId)
            showMaskIfNeeded()
        }

        override fun onDisplayRemoved(displayId: Int) {
            // remove returns false for IDs never recorded, such as baseline displays, so those
            // removals do nothing; the mask goes only when the last recorded display leaves.
            if (virtualDisplayIds.remove(displayId)) {
                Log.d(TAG, "录屏虚拟显示器已移除: id=$displayId")
                if (virtualDisplayIds.isEmpty()) postRemoveMask()
            }
        }

        override fun onDisplayChanged(displayId: Int) {}
    }

    /** 显示黑屏遮罩 */
    private fun showMaskIfNeeded() {
        if (currentActivity == null) return
        // A mask attached to this activity means nothing to do; one left on an earlier activity
        // is moved here by addMask. blackMask is cleared only in removeMask.
        if (blackMask?.parent != null && blackMask?.context == currentActivity) return

        // Posted, so addMask reads currentActivity when it runs and returns if the activity has
        // paused by then. Example: mask on A, B resumes; the mask's context is A, so addMask runs
        // and moves it to B.
        mainHandler.post { addMask() }
    }

    private fun addMask() {
        try {
            val activity = currentActivity ?: return
            // Any previous mask is detached first, so at most one mask is attached.
            removeMask()
            val mask = View(activity).apply {
                setBackgroundColor(Color.BLACK)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            blackMask = mask
            val decor = activity.window.decorView
            val content = decor.findViewById<ViewGroup>(android.R.id.content)
            // Added as the last child of android.R.id.content, so it draws above the views already
            // there.
            content.addView(mask)
        } catch (e: Exception) {
            Log.e(TAG, "显示黑屏遮罩失败: ${e.message}")
        }
    }

    /** 移除遮罩 */
    private fun postRemoveMask() {
        mainHandler.post { removeMask() }
    }

    private fun removeMask() {
        try {
            blackMask?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
            }
        } catch (e: Exception) {
            Log.e(TAG, "移除黑屏遮罩失败: ${e.message}")
        } finally {
            // finally clears the reference even when removal throws, so showMaskIfNeeded will not
            // skip a later attach.
            blackMask = null
        }
    }

    /** 对外 API：开启/关闭防录屏功能 */
    fun setEnabled(enabled: Boolean) {
        // Repeated calls with the same value return early, so nothing is logged or changed.
        if (this.enabled == enabled) return
        this.enabled = enabled

        ScreenRecordProtector.setEnabled(enabled)

        Log.d(TAG, "防录屏/截屏功能: ${if (enabled) "开启" else "关闭"}")

        val activity = currentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // Enabling sets the flag on the current window at once; a mask is only added on the next
        // resume or display event. Disabling clears the flag and removes the mask, but
        // virtualDisplayIds is kept.
        if (enabled) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            postRemoveMask()
        }
    }
}

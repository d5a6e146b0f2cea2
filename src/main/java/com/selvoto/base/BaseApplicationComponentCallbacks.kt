/*
 * Implements ComponentCallbacks2 to log configuration changes and trim-memory levels. At
 * TRIM_MEMORY_UI_HIDDEN it marks the app as backgrounded through BaseApplication's static state,
 * first rewriting any existing manual mark. Nothing here holds state of its own.
 */
package com.selvoto.base

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.util.Log

/**
 * File-private, so the logs from these callbacks appear under the same tag text as the application
 * class.
 */
private const val TAG = "BaseApplication"

/**
 * 组件回调实现（记录配置变化和内存修剪）.
 * 它负责处理不依赖于 UI 状态的全局事件。onConfigurationChanged 用于监听系统配置（语言、屏幕方向等）的变化。onTrimMemory 在界面隐藏时更新应用的后台状态。
 */
class BaseApplicationComponentCallbacks : ComponentCallbacks2 {


    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.i(TAG, "配置改变: $newConfig")
    }

    /**
     * 低内存回调.
     */
    override fun onLowMemory() {
    }

    /**
     * 内存修剪回调，记录修剪级别并在界面隐藏时更新后台状态.
     */
    override fun onTrimMemory(level: Int) {
        // Converts the level to a name for the log line. A level outside the seven listed ones,
        // for example 42, becomes "UNKNOWN(42)".
        val levelDesc = describeTrimLevel(level)
        Log.i(TAG, "内存修剪，级别: $level ($levelDesc)")
        // The RUNNING_* levels reach only the log line above; this when block takes no action for
        // them.
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                // 应用的 UI 界面已不可见
                if (BaseApplication.hasManualMark()) {
                    Log.i(TAG, "当前存在手动标记: ${BaseApplication.currentManualMark()}")
                    BaseApplication.updateManualMark("用户主动切换到后台")
                }
                // Set whether or not a manual mark existed.
                BaseApplication.setAppInBackground(true)
            }

            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE,
                -> {
                Log.i(TAG, "APP 在后台，级别: $levelDesc")
            }
        }
    }

    /**
     * 将内存修剪级别转换为人类可读的描述.
     */
    private fun describeTrimLevel(level: Int): String = when (level) {
        ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> "UI_HIDDEN"
        ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> "BACKGROUND"
        ComponentCallbacks2.TRIM_MEMORY_MODERATE -> "MODERATE"
        ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> "COMPLETE"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> "RUNNING_MODERATE"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> "RUNNING_LOW"
        ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> "RUNNING_CRITICAL"
        else -> "UNKNOWN($level)"
    }
}

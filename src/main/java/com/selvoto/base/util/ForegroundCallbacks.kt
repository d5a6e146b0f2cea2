/*
 * Counts started activities to turn per-activity lifecycle events into app-level foreground and
 * background signals for one optional listener. The count is accurate only if these callbacks are
 * registered before any activity starts. All other events are forwarded as they arrive.
 */
package com.selvoto.base.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundCallbacks
(val listener: OnAppStatusListener?) : Application.ActivityLifecycleCallbacks {
    var startedCount: Int = 0 // 当前活跃的Activity数量（已启动）
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The listener hears onFirstStarted only on the 0 to 1 transition, and before onStarted
        // for the same activity.
        if (++startedCount == 1) {
            this.listener?.onFirstStarted(activity)
        }
        this.listener?.onStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.listener?.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        this.listener?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // onBackground fires when the count returns to 0, before onActivityStopped for the last
        // activity.
        if (--startedCount == 0) {
            this.listener?.onBackground()
        }
        this.listener?.onActivityStopped(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        this.listener?.onActivityDestroyed(activity)
    }

    interface OnAppStatusListener {
        fun onStarted(activity: Activity)
        fun onFirstStarted(activity: Activity)
        fun onBackground()
        fun onActivityDestroyed(activity: Activity)
        fun onActivityPaused(activity: Activity)
        fun onActivityResumed(activity: Activity)
        fun onActivityStopped(activity: Activity)


    }
}

/*
 * Shows one icon overlay on top of an Activity's decor view and removes it again, either at once
 * or with a fade. The two show methods return early on a null Activity and otherwise call
 * showTipInternal. That method first removes any current tip, then builds a full-screen,
 * non-clickable FrameLayout with the icon near the top, attaches it, and records it in
 * currentTipView. The hide paths either detach the container at once or fade the icon and then
 * detach it in removeTipView. currentTipView is the only shared state, so only one tip is tracked
 * at a time.
 */
package com.belrarex.wxmap.utlis

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.selvoto.base.BaseApplication

//防止内存泄漏：在 Activity 销毁时，调用 clearTipView() 释放引用。
object TipViewHelper {

    private const val TAG = "TipViewHelper"

    // 当前显示的提示视图
    private var currentTipView: View? = null

    /**
     * 显示提示视图（默认缩放比例为1.0）
     * @param context 当前上下文
     * @param iconResId 图标资源ID
     * @param scale 缩放比例（1.0为原始尺寸）
     */
    fun showTip(context: Activity?, iconResId: Int, scale: Float = 1.0f) {
        // A null Activity makes the call a no-op.
        if (context == null) return
        showTipInternal(context, iconResId, scale, false)
    }

    /**
     * 显示带动画的提示视图
     * @param context 当前上下文
     * @param iconResId 图标资源ID
     * @param scale 缩放比例（1.0为原始尺寸）
     */
    fun showTipAnimated(context: Activity?, iconResId: Int, scale: Float = 1.0f) {
        if (context == null) return
        showTipInternal(context, iconResId, scale, true)
    }

    /**
     * 内部提示视图显示方法
     * @param activity 当前 Activity
     * @param iconResId 图标资源ID
     * @param scale 缩放比例（1.0为原始尺寸）
     * @param animate 是否带动画
     */
    fun showTipInternal(activity: Activity, iconResId: Int, scale: Float, animate: Boolean) {
        // Any exception while building or attaching the tip is logged and swallowed, so callers
        // never see it; the earlier tip is removed without animation so it is gone before the new
        // one is tracked.
        try {
            // 移除现有视图
            hideTipInternal(activity, false, null)

            // 创建图标视图
            val iconView = ImageView(activity).apply {
                setImageResource(iconResId)
                scaleType = ImageView.ScaleType.CENTER_INSIDE

                // 设置缩放比例（核心功能）
                scaleX = scale
                // Scaling uses the view's default centre pivot and leaves its measured
                // wrap_content size unchanged, so a scale above 1 draws past its layout bounds.
                scaleY = scale

                // 设置初始透明度（带动画时）
                if (animate) alpha = 0f
            }

            // 创建点击穿透容器
            val container = FrameLayout(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.TRANSPARENT)
                // A container that is neither clickable nor focusable does not take touches, so
                // the screen below stays usable.
                isClickable = false
                isFocusable = false

                // 创建布局参数
                val iconParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    // dpToPx(60) uses the system density, e.g. 60 × 2.75 = 165 px.
                    topMargin = dpToPx(60) // 顶部距离
                }

                addView(iconView, iconParams)
            }

            // 添加到根布局
            val rootView = activity.window.decorView as? FrameLayout
            // If the decor view is not a FrameLayout, the cast yields null and the container is
            // not attached.
            rootView?.addView(container)

            // 如果带动画，逐渐显示图标
            if (animate) {
                // The fade starts 50 ms later on the main thread, from the alpha of 0 set when the
                // icon was created.
                Handler(Looper.getMainLooper()).postDelayed({
                    fadeInImage(iconView)
                }, 50)
            }

            // Stored so that the next show or hide call can find and detach this container.
            currentTipView = container
            Log.d(TAG, "提示视图已显示（缩放: ${scale}x）")

        } catch (e: Exception) {
            Log.e(TAG, "显示提示视图异常: ${e.message}")
        }
    }

    /**
     * 渐显图标
     */
    private fun fadeInImage(imageView: ImageView) {
        // Animates the icon from 0 to full opacity over 300 ms.
        imageView.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    /**
     * 隐藏提示视图（即时移除）
     */
    fun hideTip(context: Activity?) {
        if (context == null) return
        hideTipInternal(context, false, null)
    }

    /**
     * 隐藏提示视图（带渐隐动画）
     */
    fun hideTipAnimated(context: Activity?, onComplete: (() -> Unit)? = null) {
        // The callback still fires without an Activity, so a caller waiting on completion is not
        // left hanging.
        if (context == null) {
            onComplete?.invoke()
            return
        }
        hideTipInternal(context, true, onComplete)
    }

    /**
     * 内部隐藏提示方法
     */
    fun hideTipInternal(
        activity: Activity,
        animate: Boolean,
        onComplete: (() -> Unit)?
    ) {
        try {
            // If no tip is tracked, the run branch only invokes the callback.
            currentTipView?.let { tipView ->
                if (animate) {
                    // 渐隐动画
                    val iconView = (tipView as? FrameLayout)?.getChildAt(0)
                    iconView?.animate()
                        ?.alpha(0f)
                        ?.setDuration(300L)
                        ?.withEndAction {
                            // currentTipView stays set during the 300 ms fade, and removeTipView
                            // clears it only if it still refers to this view.
                            removeTipView(activity, tipView, onComplete)
                        }
                        ?.start()
                } else {
                    // 直接移除
                    val rootView = activity.window.decorView as? FrameLayout
                    rootView?.removeView(tipView)
                    // It is cleared before onComplete runs, so a tip shown from the callback stays
                    // tracked.
                    currentTipView = null
                    onComplete?.invoke()
                    Log.d(TAG, "提示视图已隐藏")
                }
            } ?: run {
                // 即使没有视图也要执行回调
                onComplete?.invoke()
            }
        } catch (e: Exception) {
            Log.e(TAG, "隐藏提示视图异常: ${e.message}")
            // 确保异常情况下也回调
            onComplete?.invoke()
        }
    }

    /**
     * 移除视图
     */
    private fun removeTipView(
        activity: Activity,
        tipView: View,
        onComplete: (() -> Unit)?
    ) {
        try {
            val rootView = activity.window.decorView as? FrameLayout
            rootView?.removeView(tipView)
            // A tip shown while this one faded is the current one now, and stays tracked.
            if (currentTipView === tipView) currentTipView = null
            // 通知动画完成
            onComplete?.invoke()
        } catch (e: Exception) {
            Log.e(TAG, "移除提示视图异常: ${e.message}")
            // 确保异常情况下也回调
            onComplete?.invoke()
        }
    }

    /**
     * 清理引用（防止内存泄漏）
     */
    fun clearTipView() {
        // Only the reference is dropped; a tip that is still attached stays on screen, and later
        // hide calls no longer find it.
        currentTipView = null
    }

    // region 工具方法
    /**
     * dp转px
     */
    fun dpToPx(dp: Int): Int {
        // Uses the system density rather than the Activity's resources, and toInt truncates, e.g.
        // 60 × 2.625 = 157.5 gives 157.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Same conversion as dpToPx, but without truncating.
     */
    fun dpToPxFloat(dp: Float): Float {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density)
    }

    /**
     * Activity and Application are tested before ContextWrapper because each is itself a
     * ContextWrapper; other wrappers are unwound through baseContext.
     */
    fun findActivity(context: Context): Activity? {
        // Recursion follows baseContext until it reaches the first Activity or Application; a
        // chain ending in anything else yields null.
        return when (context) {
            is Activity -> context
            is Application -> BaseApplication.getCurrentActivity()
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
    // endregion
}

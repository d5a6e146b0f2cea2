/*
 * Shows one shared, non-cancelable loading dialog with a spinner and a text line. show may be
 * called from any thread; it posts to the main thread, where the cached dialog is built on first
 * use or reused with new text. dismissDialog dismisses and clears the cache, so the next show
 * builds a fresh dialog on the new context; it must itself run on the main thread, which
 * dismissOnMainThread provides.
 */
package com.selvoto.base.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object LoadingDialogHelper {
    /**
     * Built with the context of the first show after a dismiss; later shows reuse it and ignore
     * their context.
     */
    private var dialog: Dialog? = null

    /**
     * 展示或复用加载对话框，并可自定义提示文字，可在任意线程调用。
     * @param context 必须为 Activity，以免 BadTokenException
     * @param message 可为 null，使用默认 "正在解锁功能..."
     */
    fun show(context: Context, message: String? = null) {
        Handler(Looper.getMainLooper()).post {
            showDialog(context, message)
        }
    }

    // 展示对话框实现
    private fun showDialog(context: Context, message: String?) {
        if (dialog == null) {
            dialog = createDialog(context, message)
        } else {
            // A null or empty message on reuse keeps the previous text rather than restoring the
            // default.
            if (!message.isNullOrEmpty()) {
                val tv = dialog?.window?.decorView?.findViewWithTag<TextView>(TAG_TEXT)
                tv?.text = message
            }
        }
        // show is skipped when already visible, so repeated calls only update the text.
        if (dialog?.isShowing != true) {
            dialog?.show()
        }
    }

    // 关闭并置空对话框
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /** 在主线程安全关闭 Dialog（用于后台回调切线程） */
    fun dismissOnMainThread() {
        Handler(Looper.getMainLooper()).post { dismissDialog() }
    }

    // 构建对话框，style 透明悬浮样式
    private fun createDialog(context: Context, message: String?): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps cannot close it; it is closed through dismissDialog.
        dialog.setCancelable(false)
        // FLAG_SECURE keeps the dialog window out of screenshots and screen recordings, matching
        // the activity windows.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // 圆角和尺寸（宽 180dp，高 110dp）
        val radiusPx = dpToPx(context, 12).toFloat()

        val container = FrameLayout(context).apply {
            val size = FrameLayout.LayoutParams(
                dpToPx(context, 180),
                dpToPx(context, 110),
                android.view.Gravity.CENTER
            )
            layoutParams = size
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radiusPx
                setColor(Color.parseColor("#88000000"))
            }
            setPadding(0, 0, 0, 0)
        }

        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER
            setPadding(dpToPx(context, 12), dpToPx(context, 12), dpToPx(context, 12), dpToPx(context, 12))
        }

        val progress = ProgressBar(context).apply {
            isIndeterminate = true
            try {
                indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            } catch (_: Exception) {
                // 部分主题不支持着色，忽略
            }
            layoutParams = LinearLayout.LayoutParams(
                dpToPx(context, 24), dpToPx(context, 24)
            )
        }

        val tv = TextView(context).apply {
            // The tag lets showDialog find this TextView again to change its text on reuse.
            tag = TAG_TEXT
            text = message ?: "正在解锁功能..."
            setTextColor(Color.WHITE)
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = dpToPx(context, 12)
            }
        }

        row.addView(progress)
        row.addView(tv)
        container.addView(row)

        dialog.setContentView(container)
        // A transparent window background leaves only the rounded container visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero: at density 2.75, 110 dp gives 302.5 and returns 302, and 12 dp
        // gives 33.
        return (dp * density).toInt()
    }

    private const val TAG_TEXT = "loading_dialog_text_tag"
}

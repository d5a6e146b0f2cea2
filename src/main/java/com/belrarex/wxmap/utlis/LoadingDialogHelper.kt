/*
 * Builds and manages one non-cancelable loading dialog: a translucent rounded box holding a white
 * spinner and a line of text. Both public entry points post their work to the main looper and
 * share currentDialog. A show call creates the dialog only when none exists; otherwise it swaps
 * the text, which it finds by tag. Dismissing closes the dialog and clears the field, so the next
 * show builds a new one.
 */
package com.belrarex.wxmap.utlis

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object LoadingDialogHelper {

    /**
     * Both posted blocks run on the main thread, so they read and write this field in the order
     * they were posted.
     */
    private var currentDialog: Dialog? = null

    fun createDialog(context: Context, message: String?): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog stays open until code dismisses it.
        dialog.setCancelable(false)

        // 外层容器（圆角矩形）
        val cornerRadius = dpToPx(context, 12).toFloat()
        val rootContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                dpToPx(context, 180),
                dpToPx(context, 110),
                Gravity.CENTER
            )

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                this.cornerRadius = cornerRadius
                setColor(Color.parseColor("#88000000")) // 半透明黑色
            }

            setPadding(0, 0, 0, 0)
        }

        val innerContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            val pad = dpToPx(context, 12)
            setPadding(pad, pad, pad, pad)
        }

        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            try {
                // If tinting throws, the error is ignored and the spinner keeps its default color.
                indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            } catch (e: Exception) { }

            layoutParams = LinearLayout.LayoutParams(dpToPx(context, 24), dpToPx(context, 24))
        }

        val textView = TextView(context).apply {
            // showDialogOnMainThread looks up this tag to replace the message later.
            tag = "loading_dialog_text_tag"

            text = message ?: "正在解锁功能..."
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(dpToPx(context, 12), 0, 0, 0)
            layoutParams = lp
        }

        innerContainer.addView(progressBar)
        innerContainer.addView(textView)

        rootContainer.addView(innerContainer)

        dialog.setContentView(rootContainer)
        // Clears the window's own background so only the rounded box is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    /**
     * The result is truncated: 12 dp at density 2.75 gives 33.0, which becomes 33.
     */
    fun dpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    fun showDialogOnMainThread(context: Context, message: String? = null) {
        Handler(Looper.getMainLooper()).post {
            if (currentDialog == null) {
                currentDialog = createDialog(context, message)
            } else {
                // A null or empty message keeps the current text. At creation, only null falls
                // back to the default text.
                if (!message.isNullOrEmpty()) {
                    currentDialog?.window?.decorView?.findViewWithTag<TextView>("loading_dialog_text_tag")?.text = message
                }
            }
            // This lets repeated calls reuse a dialog that is already visible.
            if (!(currentDialog?.isShowing ?: false)) {
                currentDialog?.show()
            }
        }
    }

    fun dismissOnMainThread() {
        Handler(Looper.getMainLooper()).post {
            currentDialog?.dismiss()
            // The next show creates a dialog with the new context and message.
            currentDialog = null
        }
    }
}

/*
 * Shows a centered, full-width dialog that cannot be cancelled and asks the user to read and agree
 * to the user agreement and privacy policy before a WeChat login. onCreateView inflates the layout
 * through view binding. onViewCreated then builds the notice text, with two clickable spans that
 * each open WebViewActivity with a title and a URL extra, and wires the two buttons. tvStart
 * starts the WeChat login and dismisses the dialog; tvEnd only dismisses it. The companion show()
 * is the entry point and needs an AppCompatActivity context.
 */
package com.belrarex.wxmap.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.base.BaseDialogFragment
import com.belrarex.wxmap.databinding.DialogLoginBinding
import com.belrarex.wxmap.ext.WeChatLoginHelper

// The default gives the no-argument constructor the system rebuilds the dialog with (rotation,
// process restore).
class LoginDialog(
    val callback: LoginDialogCallback? = null
) : BaseDialogFragment() {

    /**
     * Assigned in onCreateView, so it may only be read in callbacks that run after view creation.
     */
    private lateinit var binding: DialogLoginBinding

    companion object {
        /**
         * Throws ClassCastException if the context is not an AppCompatActivity, for example an
         * application context.
         */
        fun show(context: Context, callback: LoginDialogCallback): LoginDialog {
            val dialog = LoginDialog(callback)
            (context as AppCompatActivity).supportFragmentManager.run {
                // The transaction is committed asynchronously, so the returned dialog may not be
                // attached yet when the caller gets it.
                dialog.show(this, "PrivacyPolicy")
            }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps no longer close the dialog; it closes through the buttons'
        // dismiss() calls.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart; the transparent background lets the layout's own
        // background replace the default dialog frame.
        dialog?.window?.run {
            // 0 means no enter/exit window animation.
            attributes.windowAnimations = 0
            attributes.gravity = Gravity.CENTER
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置"用户协议"和"隐私协议"的点击效果
        setupPrivacyText()

        binding.tvEnd.setOnClickListener {
            onCancelClick(it)
        }

        binding.tvStart.setOnClickListener {
            onLoginClick(it)
        }
    }

    /**
     * 设置隐私政策文本，添加可点击的"用户协议"和"隐私协议"
     */
    private fun setupPrivacyText() {
        val text = "为了更好的保障您的合法权益，请您阅读并同意《用户协议》及《隐私政策》，我们将严格保护你的个人信息安全。"
        val spannableString = SpannableString(text)
        
        // 设置"用户协议"的点击效果
        val userAgreementStart = text.indexOf("《用户协议》")
        // The text before the mark is 21 characters, so this span covers [21, 27), and the privacy
        // span below covers [28, 34). If the phrase is removed from the text, indexOf returns -1
        // and setSpan throws.
        val userAgreementEnd = userAgreementStart + 6 // "《用户协议》"长度为6
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到 WebViewActivity
                    val intent = Intent(context, com.belrarex.wxmap.activity.WebViewActivity::class.java)
                    intent.putExtra("title", "用户协议")
                    intent.putExtra("url", Constants.userAgreementUrl)
                    startActivity(intent)
                }

                // Replaces the default link style (link color plus underline); both spans use the
                // same look.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0A84FF") // 蓝色
                    ds.isUnderlineText = false // 不显示下划线
                    ds.bgColor = Color.TRANSPARENT // 背景透明
                }
            },
            userAgreementStart,
            userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置"隐私政策"的点击效果
        val privacyStart = text.indexOf("《隐私政策》")
        val privacyEnd = privacyStart + 6 // "《隐私政策》"长度为6
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到 WebViewActivity
                    val intent = Intent(context, com.belrarex.wxmap.activity.WebViewActivity::class.java)
                    intent.putExtra("title", "隐私协议")
                    intent.putExtra("url", Constants.privacyUrl)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0A84FF") // 蓝色
                    ds.isUnderlineText = false // 不显示下划线
                    ds.bgColor = Color.TRANSPARENT // 背景透明
                }
            },
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置到 TextView
        binding.presentationContent.text = spannableString
        binding.presentationContent.highlightColor = Color.TRANSPARENT // 去掉点击时的高亮背景
        binding.presentationContent.movementMethod = LinkMovementMethod.getInstance() // 开启点击事件
    }

    /**
     * Closes without starting a login; the clicked view is ignored.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 发起微信登录后关闭对话框。
     */
    private fun onLoginClick(view: View) {
        // context is null once the fragment is detached; the login is then skipped, but the dialog
        // is still dismissed.
        context?.let { WeChatLoginHelper.login(it) }
        dismiss()
    }

}

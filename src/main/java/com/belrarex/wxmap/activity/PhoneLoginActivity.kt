/*
 * Two-step phone login. The code button asks the view model to send an SMS code, the login button
 * sends the phone number and code, and the activity reacts to the two results the view model
 * publishes. A successful send disables the code button and runs a 60 s countdown that re-enables
 * it; a successful login closes the screen.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityPhoneLoginBinding
import com.belrarex.wxmap.model.MeViewModel
import kotlinx.coroutines.launch

/**
 * 手机号登录：输入手机号获取短信验证码，再用验证码登录。
 */
class PhoneLoginActivity : BaseMvvmActivity<ActivityPhoneLoginBinding, MeViewModel>() {

    /** 验证码重发倒计时，页面销毁时取消 */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewModelClass(): Class<MeViewModel> {
        return MeViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvCode.setOnClickListener { view -> onSendCodeClick(view) }
        mBinding.tvLogin.setOnClickListener { view -> onLoginClick(view) }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.smsCodeSentView.observe(this@PhoneLoginActivity) { sent ->
                onSmsCodeSent(sent)
            }
        }
        lifecycleScope.launch {
            viewModel.phoneLoginStateView.observe(this@PhoneLoginActivity) { success ->
                onLoginResult(success)
            }
        }
    }

    /** 获取验证码 */
    private fun onSendCodeClick(view: View) {
        val phone = mBinding.etPhone.text.toString().trim()
        // Only the length of the trimmed text is checked, not its characters: "138 0013 800" keeps
        // its inner spaces, is 12 characters long and is rejected.
        if (phone.length != 11) {
            Toaster.show("请输入正确的手机号")
            return
        }
        viewModel.sendSmsCode(phone)
    }

    /** 登录 */
    private fun onLoginClick(view: View) {
        val phone = mBinding.etPhone.text.toString().trim()
        val code = mBinding.etPwd.text.toString().trim()
        if (phone.length != 11) {
            Toaster.show("请输入正确的手机号")
            return
        }
        // The code's length isn't checked; any non-empty text is sent.
        if (code.isEmpty()) {
            Toaster.show("请输入验证码")
            return
        }
        viewModel.loginByPhone(phone, code)
    }

    /**
     * Only a sent code starts the 60 s countdown; a failed send is shown as a toast by the view
     * model and leaves the button usable.
     */
    private fun onSmsCodeSent(sent: Boolean?) {
        if (sent != true) return
        Toaster.show("验证码已发送")
        mBinding.tvCode.isEnabled = false
        // Cancelling first keeps a single timer running if a second send result arrives, so two
        // timers never write the label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division: 59 400 ms left shows "59s…".
                mBinding.tvCode.text = "${millisUntilFinished / 1000}s后重新获取"
            }

            override fun onFinish() {
                mBinding.tvCode.isEnabled = true
                mBinding.tvCode.text = "获取验证码"
            }
        }.start()
    }

    /** A failed login is shown as a toast by the view model. */
    private fun onLoginResult(success: Boolean?) {
        if (success == true) {
            Toaster.show("登录成功")
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled before destruction so no further onTick or onFinish writes to a finished
        // activity's binding.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}

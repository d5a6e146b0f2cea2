/*
 * Shows the account page: it checks the stored token to decide between fetching the user profile
 * and showing a signed-out state, and it renders whatever the view model posts back. WeChat
 * sign-in and binding take two steps. The bind button sends a SendAuth request, and an
 * authorisation code arrives later through the "event_wx_login" or "event_wx_bd" bus events, which
 * pass it to the view model. Values kept in UserMKHelper are the shared state: renderProfile
 * writes the WeChat-bound flag that the bind button and renderVisitor read, and logout or account
 * cancellation clears all of them. Interstitial and feed ads are requested when the page opens and
 * again on the two select events.
 */
package com.belrarex.wxmap.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.UserVisitorBean
import com.belrarex.wxmap.bean.WxLoginResponse
import com.belrarex.wxmap.databinding.ActivityUserInfoBinding
import com.belrarex.wxmap.dialog.WechatLoginDialog
import com.belrarex.wxmap.dialog.WechatLoginDialogCallback
import com.belrarex.wxmap.dialog.ZhuXiaoDialogFragment
import com.belrarex.wxmap.model.MeViewModel
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.selvoto.base.ad.FeedCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showFeed
import com.selvoto.base.ad.showInterstitial
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.launch
import java.security.SecureRandom

class UserInfoActivity : BaseMvvmActivity<ActivityUserInfoBinding, MeViewModel>() {

    /**
     * Kept so the login-result handlers can check whether this dialog is still showing before they
     * dismiss it and refetch; it stays null until showLoginDialog has run.
     */
    private var wechatLoginDialog: WechatLoginDialog? = null
    override fun getViewModelClass(): Class<MeViewModel> {
        return MeViewModel::class.java
    }


    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { view ->
            onBackClick(view)
        }


        LiveEventBusCustom.get("EVENT_CP_SELECT").observe(this) {
            onCpSelectEvent(it)
        }

        LiveEventBusCustom.get("EVENT_XXL_SELECT").observe(this) {
            onXxlSelectEvent(it)
        }

        // One interstitial and the bottom feed are requested every time the view is set up, before
        // the sign-in state is known.
        showInterstitial(this, callback = object : InterstitialCallback {})
        showBottomFeed()
        mBinding.tvVersion.text = DeviceUtils.getAppVersion(this)
        // A non-empty token is the only sign-in test. The profile result arrives later through
        // renderProfile. Without a token the page shows the signed-out state, the same reset that
        // logout, account cancellation and onResume apply, so all four copies must be changed
        // together.
        if (!UserMKHelper.getString("APP_USER_TOKEN").isNullOrEmpty()) {
            viewModel.fetchUserProfile()
        } else {
            mBinding.tvUserId.text = "ID "
            mBinding.tvNick.text = "请登录"
            mBinding.wxbd.text = "未绑定"
            mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
            mBinding.tvLogout.visibility = View.GONE
            mBinding.tvZhuxiao.visibility = View.GONE

        }
        // The payload is used as the authorisation code; onWxLoginEvent and onWxBindEvent skip it
        // when its text is empty.
        LiveEventBusCustom.get("event_wx_login").observe(this) {
            onWxLoginEvent(it)
        }

        LiveEventBusCustom.get("event_wx_bd").observe(this) {
            onWxBindEvent(it)
        }

        bindClickListeners()
    }

    public fun onUserIdClick(view: View) {
    }

    /** 隐私协议 */
    public fun openPrivacyPolicy(view: View) {
        // Both agreement pages reuse WebViewActivity and pass the page title and URL as the
        // "title" and "url" extras.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", "隐私协议")
        intent.putExtra("url", Constants.privacyUrl)
        startActivity(intent)
    }

    /** 用户协议 */
    public fun openUserAgreement(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", "用户协议")
        intent.putExtra("url", Constants.userAgreementUrl)
        startActivity(intent)
    }

    /** 消息通知 */
    public fun openNoticeList(view: View) {
        navigateTo(NoticeListActivity::class.java)
    }

    /** 客服中心 */
    public fun openCustomerService(view: View) {
        navigateTo(KefuCenterActivity::class.java)
    }

    /** 退出账号 */
    public fun logout(view: View) {
        // Clears every stored value, including the token, so onResume and the bind button treat
        // the user as signed out from then on.
        Toaster.show("退出成功")
        UserMKHelper.clearAll()
        mBinding.tvUserId.text = "ID "
        mBinding.tvNick.text = "请登录"
        mBinding.wxbd.text = "未绑定"
        mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
        mBinding.tvLogout.visibility = View.GONE
        mBinding.tvZhuxiao.visibility = View.GONE
    }

    /** 注销账号 */
    public fun onCancelAccountClick(view: View) {
        showCancelAccountDialog()
    }

    /** 关于我们 */
    public fun openAboutUs(view: View) {
        navigateTo(AboutUsActivity::class.java)
    }


    public fun onVipBgClick(view: View) {
    }

    /**
     * 提示按钮点击（对应 XML 中的 llChzz）
     */
    public fun onTipButtonClick(view: View) {
        showTipDialog()
    }

    /**
     * 微信绑定按钮点击（对应 XML 中的 llWxbd）
     */
    public fun onWechatBindClick(view: View) {
        if (!UserMKHelper.getString("APP_USER_TOKEN").isNullOrEmpty()) {
            // APP_IS_WX_LOGIN is written by renderProfile from is_bind_wx, so it is only as
            // current as the last profile fetch.
            if (UserMKHelper.getBoolean("APP_IS_WX_LOGIN", false)) {
                Toaster.show("已绑定")
            } else {
                // The authorisation request is sent only when this check returns true; otherwise
                // nothing further happens on this tap.
                if (HelperUtils.ensureAppInstalled(this, false, "绑定失败，请先安装微信")) {
                    Constants.wxAuthType = 2
                    // nextInt(899999999) returns 0 to 899999998, so the number always has nine
                    // digits, from 100000000 to 999999998; for example, 5 gives
                    // apiduanju_login_100000005. The same tag is stored in HelpConfig.wxLoginState
                    // and sent as the request state.
                    val msgTag = "apiduanju_login_" + (100000000 + SecureRandom().nextInt(899999999))
                    HelpConfig.wxLoginState = msgTag
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = msgTag
                    HelperUtils.getWxApi(this).sendReq(req)
                }
            }

        } else {
            // Binding needs a signed-in account, so a user without a token is shown the login
            // dialog instead.
            showLoginDialog()
        }
    }

    /**
     * 头像
     */
    public fun onAvatarClick(view: View) {
    }

    /**
     * 昵称点击
     */
    public fun onNickClick(view: View) {
    }

    public fun onBackClick(view: View) {
        // Posted on both the back button and system back, so listeners see this page closing
        // either way. It is posted once the page is finishing, so its own listener shows no ad.
        finish()
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
    }


    fun onCpSelectEvent(event: Any?) {
        if (isFinishing) return
        showInterstitial(this, callback = object : InterstitialCallback {})
    }

    /**
     * Reloads the bottom feed into the same container whatever the payload is.
     */
    fun onXxlSelectEvent(event: Any?) {
        showBottomFeed()
    }

    /**
     * The payload's text form is used as the code, so any value whose toString is non-empty
     * reaches fetchWxLogin.
     */
    private fun onWxLoginEvent(code: Any) {
        if (!TextUtils.isEmpty(code.toString())) {
            viewModel.fetchWxLogin(code.toString())
        }
    }

    private fun onWxBindEvent(code: Any) {
        if (!TextUtils.isEmpty(code.toString())) {
            viewModel.bindWx(code.toString())
        }
    }

    /**
     * The view argument only matches the click listener's shape and is not read.
     */
    fun dismissTipDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }


    /**
     * Each feed callback is empty, so showing, clicking, closing and failing all leave this page
     * unchanged.
     */
    fun showBottomFeed() {
        val contentView = mBinding.feedContainerBottom
        showFeed(
            contentView,
            callback = object : FeedCallback {
                override fun onAdShow() {
                    //信息流广告展示回调
                }

                override fun onAdClick() {
                    //信息流广告点击回调
                }

                override fun onAdClose() {
                    //信息流广告点击关闭回调
                }

                override fun onAdFail(code: Int, message: String) {
                    //信息流广告加载失败回调
                }
            }
        )
    }

    /**
     * The dialog is shown before setContentView because AlertDialog installs its own layout when
     * it is shown, and that would replace content set earlier. With setCancelable(false), only the
     * confirm button closes it.
     */
    fun showTipDialog() {
        // 使用 AlertDialog
        val builder = AlertDialog.Builder(this, R.style.DialogNoBackground)
        val dialog = builder.create()
        val window = dialog.window
        dialog.show()

        // 设置弹窗布局
        window!!.setContentView(R.layout.dialog_chzz_tip)

        // 不能点击外部取消
        dialog.setCancelable(false);

        // 点击确认按钮
        window.findViewById<View>(R.id.ivConfirm).setOnClickListener {
            dismissTipDialog(dialog, it)
        }

    }

    /**
     * The returned dialog is stored so that onWxLoginResponse and onLoginResult can dismiss it;
     * its onConfirm callback does nothing here.
     */
    fun showLoginDialog() {
        wechatLoginDialog = WechatLoginDialog.show(this, 1, object : WechatLoginDialogCallback {
            override fun onConfirm() {
            }
        })
    }

    /**
     * Local data is cleared only when the dialog confirms. The page then gets the same signed-out
     * reset as logout, but without a toast.
     */
    private fun showCancelAccountDialog() {

        val dialog = ZhuXiaoDialogFragment()
        dialog.callback = object : ZhuXiaoDialogFragment.Callback {
            override fun onConfirm() {
                UserMKHelper.clearAll()
                mBinding.tvUserId.text = "ID "
                mBinding.tvNick.text = "请登录"
                mBinding.wxbd.text = "未绑定"
                mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
                mBinding.tvLogout.visibility = View.GONE
                mBinding.tvZhuxiao.visibility = View.GONE


            }
        }

        dialog.show(supportFragmentManager, "ZhuXiaoDialogFragment")

    }

    /**
     * Called last in initView, after the bus observers, to attach each layout view to its handler.
     */
    private fun bindClickListeners() {
        mBinding.ivVipBg.setOnClickListener { onVipBgClick(it) }
        mBinding.llChzz.setOnClickListener { onTipButtonClick(it) }
        mBinding.llWxbd.setOnClickListener { onWechatBindClick(it) }
        mBinding.ivAvatar.setOnClickListener { onAvatarClick(it) }
        mBinding.tvNick.setOnClickListener { onNickClick(it) }
        mBinding.tvUserId.setOnClickListener { onUserIdClick(it) }
        mBinding.llYszc.setOnClickListener { openPrivacyPolicy(it) }
        mBinding.llYhxy.setOnClickListener { openUserAgreement(it) }
        mBinding.llXxtz.setOnClickListener { openNoticeList(it) }
        mBinding.llKfzx.setOnClickListener { openCustomerService(it) }
        mBinding.tvLogout.setOnClickListener { logout(it) }
        mBinding.tvZhuxiao.setOnClickListener { onCancelAccountClick(it) }
        mBinding.llAbout.setOnClickListener { openAboutUs(it) }
    }

    /**
     * System back also posts EVENT_CP_SELECT, after super has started finishing the page.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
    }

    override fun onPause() {
        super.onPause()



    }

    /**
     * Repeats initView's sign-in check on every resume, so coming back from another screen after
     * signing in or out refreshes the page.
     */
    override fun onResume() {
        super.onResume()
        if (!UserMKHelper.getString("APP_USER_TOKEN").isNullOrEmpty()) {
            viewModel.fetchUserProfile()
        } else {
            mBinding.tvUserId.text = "ID "
            mBinding.tvNick.text = "请登录"
            mBinding.wxbd.text = "未绑定"
            mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar)
            mBinding.tvLogout.visibility = View.GONE
            mBinding.tvZhuxiao.visibility = View.GONE

        }

    }

    /**
     * Each launch registers one observer and then ends; the handlers below receive the view
     * model's results.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.userProfileView.observe(this@UserInfoActivity) { profile ->
                renderProfile(profile)
            }
        }

        lifecycleScope.launch {
            viewModel.wxLoginResponseView.observe(this@UserInfoActivity) { loginResponse ->
                onWxLoginResponse(loginResponse)
            }
        }

        lifecycleScope.launch {
            viewModel.bindWxStateView.observe(this@UserInfoActivity) { state ->
                onBindWxState(state)
            }
        }

        lifecycleScope.launch {
            viewModel.gmLoadResultView.observe(this@UserInfoActivity) { result ->
                onAdLoaded(result)
            }
        }

        lifecycleScope.launch {
            viewModel.userVisitorView.observe(this@UserInfoActivity) { visitorBean ->
                renderVisitor(visitorBean)
            }
        }

        lifecycleScope.launch {
            viewModel.wxLoginSuccessView.observe(this@UserInfoActivity) { isSuccess ->
                onLoginResult(isSuccess)
            }
        }
    }


    /**
     * Null results are ignored. The user ID and the WeChat-bound flag are stored for
     * onWechatBindClick and renderVisitor. An empty headimg leaves the current avatar in place, so
     * the default image stays.
     */
    private fun renderProfile(profile: UserProfile?) {
        profile ?: return
        UserMKHelper.put("APP_USER_ID", profile.id.toString())
        with(mBinding) {
            tvUserId.text = "ID " + profile.id
            tvNick.text = profile.username
            if (!TextUtils.isEmpty(profile.headimg)) {
                Glide
                    .with(this@UserInfoActivity)
                    .load(profile.headimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivAvatar)
            }
            // Only exactly 1 counts as bound. For example, 0 or 2 both show 未绑定 and hide the
            // logout and cancel buttons.
            if (profile.is_bind_wx == 1) {
                UserMKHelper.put("APP_IS_WX_LOGIN", true)
                tvLogout.visibility = View.VISIBLE
                tvZhuxiao.visibility = View.VISIBLE
                wxbd.text = "已绑定"
            } else {
                UserMKHelper.put("APP_IS_WX_LOGIN", false)
                tvLogout.visibility = View.GONE
                tvZhuxiao.visibility = View.GONE
                wxbd.text = "未绑定"
            }
        }
    }

    private fun onWxLoginResponse(response: WxLoginResponse?) {
        response ?: return
        // The token and its sign key are stored even if the login dialog is not open. The profile
        // is refetched only when the dialog is showing; otherwise the next onResume fetches it.
        UserMKHelper.put("APP_USER_TOKEN", response.token)
        UserMKHelper.put("APP_SIGN_KEY", response.sign_key)
        Toaster.show("登录成功")
        if (wechatLoginDialog != null && wechatLoginDialog!!.dialog!!.isShowing) {
            wechatLoginDialog?.dismiss()
            viewModel.fetchUserProfile()
        }
    }

    /**
     * A successful bind refetches the profile, and renderProfile then updates the bound label and
     * flag from is_bind_wx. A failure leaves the page unchanged.
     */
    private fun onBindWxState(state: MeViewModel.BindWxState?) {
        when (state) {
            is MeViewModel.BindWxState.Success -> {
                viewModel.fetchUserProfile()
            }

            is MeViewModel.BindWxState.Failure -> {
            }

            else -> Unit
        }
    }

    private fun onAdLoaded(pair: Pair<Int, GMload>?) {
        pair ?: return
        val adType = pair.first
        val gmload = pair.second
        val loadMessage = "广告加载完毕，类型: $adType"
    }

    /**
     * The visitor's fields are written to storage first, and the nickname, avatar and VIP flag are
     * read back from there, so the page shows what was stored. is_attribute is saved as a Boolean
     * that is true only when it equals 1.
     */
    private fun renderVisitor(bean: UserVisitorBean?) {
        bean ?: return
        with(UserMKHelper) {
            put("APP_IS_VIP", bean.user_info.is_vip)
            put("APP_VIP_DATE", bean.user_info.vip_date)
            put("APP_USER_AVATAR", bean.user_info.avatar)
            put("APP_NICK_NAME", bean.user_info.nickname)
            put("APP_IS_GUIYIN", bean.user_info.is_attribute == 1)
            put("APP_USER_PHONE", bean.user_info.phone)

            mBinding.tvNick.text = getString("APP_NICK_NAME")
            val avatarUrl = getString("APP_USER_AVATAR")
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide
                    .with(this@UserInfoActivity)
                    .load(avatarUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.ivAvatar)
            }

            val isVip = getBoolean("APP_IS_VIP", false)
            val vipDate = getString("APP_VIP_DATE")
            // There is no else branch, so a non-VIP result keeps whatever VIP labels the layout or
            // an earlier result set.
            if (isVip) {
                mBinding.tvVipName.text = "我的会员"
                mBinding.tvVipContent.text = "会员有效期至$vipDate"
                mBinding.tvOpen.visibility = View.GONE
                mBinding.ivOpened.visibility = View.VISIBLE
            }
            // The logout and cancel buttons follow the stored WeChat flag from renderProfile, not
            // this visitor data.
            if (getBoolean("APP_IS_WX_LOGIN", false)) {
                mBinding.tvLogout.visibility = View.VISIBLE
                mBinding.tvZhuxiao.visibility = View.VISIBLE
            } else {
                mBinding.tvLogout.visibility = View.GONE
                mBinding.tvZhuxiao.visibility = View.GONE
            }
        }
    }

    /**
     * Only true counts; false and null do nothing. Unlike onWxLoginResponse, a showing login
     * dialog leads to fetchVisitor rather than fetchUserProfile.
     */
    private fun onLoginResult(success: Boolean?) {
        if (success == true) {
            Toaster.show("登录成功")
            if (wechatLoginDialog != null && wechatLoginDialog!!.dialog!!.isShowing) {
                wechatLoginDialog?.dismiss()
                viewModel.fetchVisitor()
            }
        }
    }

    companion object {
        const val FEED_AD_NAME = "信息流广告"
    }

}

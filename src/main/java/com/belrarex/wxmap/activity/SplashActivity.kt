/*
 * Runs the launch screen. On first run it shows a consent layout with clickable agreement links.
 * Once consent is stored, it gathers device identifiers, starts the ad and conversion SDKs, may
 * show splash ads, and then hands off to the next screen. Control runs from initView through
 * initDeviceIds (which also requests a version check), startAppFlow, initAds, initAdSdk and
 * sendbootstrap to showSplashAd or goToMain, and the visitor-login observer picks MainActivity,
 * GuideActivity or VipGuideActivity. Each stage has a boolean guard field, so repeated entries
 * from callbacks, observers or activity results run that stage only once.
 */
package com.belrarex.wxmap.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.bytedance.applog.attribution.AttributionHelper
import com.bytedance.hume.readapk.HumeSDK
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.MainActivity
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivitySplashBinding
import com.belrarex.wxmap.db.DBHelper
import com.belrarex.wxmap.model.SplashViewModel
import com.belrarex.wxmap.utlis.DemoHelper
import com.selvoto.base.util.GetChannelUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.ScreenUtils
import com.belrarex.wxmap.utlis.SpanUtil
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.selvoto.base.ad.AdInitCallback
import com.selvoto.base.ad.SplashCallback
import com.selvoto.base.ad.adInit
import com.selvoto.base.ad.showSplash
import com.selvoto.base.util.AppMkHelper

import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * The timer and task that drive the progress bar. Both are created in startTimeTask and
     * cancelled either when progress reaches 100 or in onDestroy.
     */
    private var progressTimer: Timer? = null
    private var progressTask: TimerTask? = null
    /**
     * Set on the first startAppFlow call. initDeviceIds can reach startAppFlow from more than one
     * branch, so this flag keeps SDK and ad setup to one run.
     */
    private var launchHandled = false
    /**
     * Guards initDeviceIds, which is reached from initView, the confirm button, and the wrappers
     * retryDeviceIds, continueAfterAgree, continueLaunch and fetchDeviceIds.
     */
    private var deviceIdsRequested = false
    /**
     * Guards sendbootstrap, so the splash ad or the visitor request is started once.
     */
    private var bootstrapStarted = false
    /**
     * Guards initAdSdk, because initAds calls it from both adInit outcomes.
     */
    private var sdkInitialized = false
    /**
     * Guards startTimeTask, so only one timer animates the progress bar.
     */
    private var timerStarted = false
    /**
     * True when this launch showed the consent layout (no "hasshowxieyi" stored), false when
     * consent was stored earlier. The visitor observer sends the false case straight to
     * MainActivity and the true case into the guide screens.
     */
    private var agreedPolicy: Boolean = false
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        // Back leaves the app entirely. The callback finishes every activity in the task and then
        // kills the process.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        })

        // The channel is resolved only while it is still "unknown". It first takes the default,
        // then is replaced by HumeSDK's channel if that is non-empty.
        if (HelpConfig.channel == "unknown") {
            HelpConfig.channel = HelpConfig.defaultChannel
            val channel = HumeSDK.getChannel(this)
            if (!HelperUtils.isNullOrEmpty(channel)) {
                HelpConfig.channel = channel
            }

        }
        ScreenUtils.init(this)
        // An empty "hasshowxieyi" entry means consent was never given. The consent layout is shown
        // and the ID/SDK chain waits for the confirm button. Otherwise the normal layout is shown
        // and the chain starts at once.
        if (HelperUtils.isNullOrEmpty(DBHelper.getInstance(this).get("hasshowxieyi"))) {
            mBinding.normalLayout.visibility = View.GONE
            mBinding.firstLayout.visibility = View.VISIBLE
            agreedPolicy = true
            setupPrivacyText()
        } else {
            mBinding.normalLayout.visibility = View.VISIBLE
            mBinding.firstLayout.visibility = View.GONE
            agreedPolicy = false
            initDeviceIds()
        }

        // Starts the R.anim.anim_btn_huxi animation on the confirm button. It is started even when
        // the consent layout is hidden.
        val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_huxi)
        mBinding.confirmLayout.startAnimation(animation)
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.visitorResult.observe(this@SplashActivity) { data ->
                data?.let {
                    // Persists the user's fields before any navigation, so the next screen can
                    // read them. is_attribute is stored as a Boolean that is true only for the
                    // value 1.
                    UserMKHelper.encode("APP_USER_ID", it.user_info.id.toString())
                    UserMKHelper.encode("APP_NICK_NAME", it.user_info.nickname)
                    UserMKHelper.encode("APP_IS_VIP", it.user_info.is_vip)
                    UserMKHelper.encode("APP_VIP_DATE", it.user_info.vip_date)
                    UserMKHelper.encode("APP_IS_GUIYIN", it.user_info.is_attribute == 1)
                    UserMKHelper.encode("APP_USER_AVATAR", it.user_info.avatar)
                    UserMKHelper.encode("APP_USER_PHONE", it.user_info.phone)
                    UserMKHelper.encode("APP_USER_FLAG", it.user_flag)

                    // pageIndex receives is_refund_unsign and is read just below as one of the
                    // routing conditions.
                    Constants.pageSize = it.user_info.vip_type
                    Constants.pageIndex = it.user_info.is_refund_unsign
                    // Routing rules: with consent stored earlier, go to MainActivity. Otherwise go
                    // to GuideActivity, unless isFirstLaunch is false, pageIndex is not 1, the
                    // user is attributed and not VIP, which goes to VipGuideActivity. Example:
                    // status≠0, is_refund_unsign 0, is_attribute 1, is_vip false gives
                    // VipGuideActivity; the same with is_attribute 0 gives GuideActivity.
                    if (!agreedPolicy) {
                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(0, 0)
                    } else {
                        if (Constants.isFirstLaunch) {
                            navigateTo(GuideActivity::class.java, null, true)
                        } else {
                            if (Constants.pageIndex == 1) {
                                navigateTo(GuideActivity::class.java, null, true)
                            } else {
                                // Reads back the two flags that were encoded earlier in this same
                                // callback.
                                val isGuiYin = UserMKHelper.decodeBool("APP_IS_GUIYIN", false)
                                val isVIP = UserMKHelper.decodeBool("APP_IS_VIP", false)
                                if (isGuiYin) {
                                    if (isVIP) {
                                        navigateTo(GuideActivity::class.java, null, true)
                                    } else {
                                        navigateTo(VipGuideActivity::class.java, null, true)
                                    }
                                } else {
                                    navigateTo(GuideActivity::class.java, null, true)
                                }
                            }

                        }
                        // Passing (0, 0) switches off the activity transition animation for the
                        // guide screens.
                        overridePendingTransition(0, 0)
                    }

                }
            }
        }
        lifecycleScope.launch {
            // A status of 0 sets Constants.isFirstLaunch, which the visitor observer checks before
            // its other guide rules. Both branches then forward to initDeviceIds.
            viewModel.checkVersionResult.observe(this@SplashActivity) { data ->
                data?.let {
                    Constants.isFirstLaunch = it.status == 0
                    Constants.isFirstLaunch
                    if (it.status == 0) {
                        retryDeviceIds()
                    } else {
                        continueAfterAgree()
                    }
                }

            }
        }
        lifecycleScope.launch {
            // Only warms Glide's disk cache for each popup image; nothing is displayed here.
            // DiskCacheStrategy.DATA keeps the source bytes. Both listener methods return true,
            // which tells Glide the event was handled and the target need not be notified.
            viewModel.homePopupResult.observe(this@SplashActivity) { data ->
                data?.let {
                    for (bean in it) {
                        Glide.with(this@SplashActivity)
                            .load(bean.img_url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .listener(
                                object : RequestListener<Drawable> {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return true
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return true
                                    }
                                })
                            .preload()
                    }
                }

            }
        }
    }

    private fun setupPrivacyText() {
        val content =
            "个人信息保护指引:请充分阅读并理解掌上卫星地图《用户协议》 和《隐私政策》，点击同意按钮代表您已知悉并同意前述协议及以下约定:\n1.我们会遵循隐私政策收集、使用信息，但不会仅因同意本隐私政策而采取强制捆绑的方式收集信息;\n2.定位、摄像头、相册及存储空间等敏感权限均不会默认或强制开启;\n3.掌上卫星地图提供以地图为核心功能的技术服务,该技术服务由中科星图和高德地图提供。"
        val textColorGray: Int = resources.getColor(R.color.color_6F9FFF)

        val titleOpen = "《"
        // Span bounds come from the first and last 《》 pair. Here 《 is at index 23 and 》 at 28,
        // giving [23, 29); lastIndexOf gives [31, 37). A third pair in between would stay
        // unlinked.
        val startIndex = content.indexOf(titleOpen)
        val titleClose = "》"
        val endIndex = content.indexOf(titleClose) + 1

        // 两段可点击文字：《用户协议》与《隐私政策》
        val spannedContent: SpannableStringBuilder = SpanUtil.setClickableSpans(
            content, textColorGray, false,
            intArrayOf(startIndex, content.lastIndexOf(titleOpen)),
            intArrayOf(endIndex, content.lastIndexOf(titleClose) + 1)
        ) { textView, spanIndex ->
            if (spanIndex == 0) {
                val intent =
                    Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", Constants.userAgreementUrl)
                startActivity(intent)
            } else {
                val intent =
                    Intent(this, WebViewActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("url", Constants.privacyUrl)
                startActivity(intent)
            }
        }

        // LinkMovementMethod is what delivers taps to the clickable spans. The transparent
        // highlight hides the tint it would draw over a pressed span.
        mBinding.privacyText.setHighlightColor(Color.TRANSPARENT)
        mBinding.privacyText.setMovementMethod(LinkMovementMethod.getInstance())
        mBinding.privacyText.text = spannedContent

        // Declining ends the process immediately, without storing consent, so the consent layout
        // returns on the next launch.
        mBinding.cancelText.setOnClickListener { v: View? ->
            System.exit(0)
        }
        // Accepting shows the normal layout and stores "hasshowxieyi" so later launches skip this
        // layout, then starts the ID/SDK chain. agreedPolicy stays true, so this launch is routed
        // into the guide screens.
        mBinding.confirmLayout.setOnClickListener { v: View? ->
            mBinding.normalLayout.visibility = View.VISIBLE
            mBinding.firstLayout.visibility = View.GONE
            DBHelper.getInstance(this).put("hasshowxieyi", "1")
            initDeviceIds()
        }
    }

    /**
     * This method, like continueLaunch, continueAfterAgree and fetchDeviceIds, only forwards to
     * initDeviceIds. Once initDeviceIds has run, these calls change nothing.
     */
    private fun retryDeviceIds() {
        initDeviceIds()
    }

    private fun startAppFlow() {
        if (launchHandled) {
            return
        }
        launchHandled = true
        // "haspermission" records that BaseApplication.initSdk has run before. It therefore runs
        // on the first flow of an install and is skipped on later launches until app data is
        // cleared.
        if (HelperUtils.isNullOrEmpty(DBHelper.getInstance(this).get("haspermission"))) {
            DBHelper.getInstance(this).put("haspermission", "1")
            BaseApplication.instance.initSdk()
        }
        initAds()
    }

    private fun sendbootstrap() {
        if (bootstrapStarted) {
            return
        }
        bootstrapStarted = true
        // IS_AD_OPEN chooses between splash ads and going straight to visitor login. With ads,
        // showing is delayed 1500 ms, and showSplashAd rechecks whether the activity has finished
        // or been destroyed meanwhile.
        val isOpenAD = AppMkHelper.decodeBool2("IS_AD_OPEN")
        val finishing: Boolean = isFinishing
        val destroyed: Boolean = isDestroyed
        "sendbootstrap: IS_AD_OPEN=$isOpenAD, isFinishing=$finishing, isDestroyed=$destroyed"
        if (isOpenAD) {
            Handler(Looper.getMainLooper())
                .postDelayed(
                    { showSplashAd(this) },
                    1500L
                )
        } else {
            goToMain()
        }
    }

    private fun goToMain() {
        // The visitor login decides the next screen: its observer stores the user's fields and
        // starts MainActivity, GuideActivity or VipGuideActivity.
        viewModel.getVisitor()
    }

    private fun continueLaunch() {
        fetchDeviceIds()
    }

    private fun continueAfterAgree() {
        continueLaunch()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super passes the press to onBackPressedDispatcher, so the callback registered in
        // initView runs and exits the app.
        super.onBackPressed()

        // 退出整个应用
        finishAffinity()
        // 或者系统退出应用
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Cancelling the timer and task stops further UI posts that would touch the binding after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressTimer?.cancel()
        progressTask?.cancel()
        progressTimer = null
        progressTask = null
    }

    private fun showPolicyDialog() {
        val dialog =
            AlertDialog.Builder(
                this@SplashActivity,
                R.style.DialogNoBackground
            ).create()
        val window = dialog.window
        // The custom layout is set after show(), which builds the dialog's own content first. The
        // later findViewById calls assume the window is non-null.
        dialog.show()
        if (window != null) {
            window.setContentView(R.layout.dialog_zhengce)
        }
        // Back presses and outside taps cannot close this dialog; only its two buttons can.
        dialog.setCancelable(false)
        val msg = window!!.findViewById<TextView>(R.id.msg)
        msg.highlightColor = resources.getColor(android.R.color.transparent)
        val spannableString = SpannableString(
            "请您在使用本软件前充分阅读《用户协议》和《隐私政策》各条款，了解我们对您个人信息的处理规则及申请权限的目的。点击“同意”按钮代表您已同意前述协议及本指引。" +
                    "\n" +
                    "在您使用软件服务的过程中，我们会申请\n1.手机/电话权限：校验IMEI码，保障账号安全\n2.存储空间：缓存数据，降低流量消耗" +
                    "\n上述权限均不会默认或强制开启收集信息。"
        )
        // privacyStart is the length of the text's prefix, 26. The first span covers [26−13, 26−7)
        // = [13, 19), which is 《用户协议》, and the second covers [20, 26), which is 《隐私政策》. These
        // ranges stay correct only while the message begins with exactly this prefix.
        val privacyStart: Int = "请您在使用本软件前充分阅读《用户协议》和《隐私政策》".length
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#4660F5")),
            privacyStart - "《用户协议》和《隐私政策》".length,
            privacyStart - "和《隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#4660F5")),
            privacyStart - "《隐私政策》".length,
            privacyStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The clickable spans cover the same ranges as the color spans. updateDrawState keeps them
        // blue and removes the default link underline.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(this@SplashActivity, WebViewActivity::class.java)
                    intent.putExtra("title", "用户协议")
                    intent.putExtra("url", Constants.userAgreementUrl)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#4660F5")
                    ds.isUnderlineText = false
                }
            },
            privacyStart - "《用户协议》和《隐私政策》".length,
            privacyStart - "和《隐私政策》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(this@SplashActivity, WebViewActivity::class.java)
                    intent.putExtra("title", "隐私政策")
                    intent.putExtra("url", Constants.privacyUrl)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#4660F5")
                    ds.isUnderlineText = false
                }
            },
            privacyStart - "《隐私政策》".length,
            privacyStart,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        msg.text = spannableString
        msg.movementMethod = LinkMovementMethod.getInstance()
        // "channel" replaces this dialog with the second one. "ok" stores consent, dismisses, and
        // continues the chain.
        window.findViewById<View>(R.id.channel)
            .setOnClickListener { v: View? ->
                showSecondPolicyDialog()
                dialog.dismiss()
            }
        window.findViewById<View>(R.id.ok)
            .setOnClickListener { v: View? ->
                DBHelper.getInstance(this@SplashActivity)
                    .put("hasshowxieyi", "1")
                dialog.dismiss()
                continueAfterAgree()
            }
    }

    private fun showSecondPolicyDialog() {
        val dialog =
            AlertDialog.Builder(
                this@SplashActivity,
                R.style.DialogNoBackground
            ).create()
        val window = dialog.window
        dialog.show()
        if (window != null) {
            window.setContentView(R.layout.dialog_zhengce_two)
        }
        dialog.setCancelable(false)
        // In the second dialog, "channel" exits the process and "ok" reopens the first dialog. The
        // two dialogs alternate until the user agrees or exits.
        window!!.findViewById<View>(R.id.channel)
            .setOnClickListener { view ->
                dialog.dismiss()
                System.exit(0)
            }
        window.findViewById<View>(R.id.ok)
            .setOnClickListener { view ->
                showPolicyDialog()
                dialog.dismiss()
            }
    }

    private fun initAds() {
        // Stores a fixed APP_USER_ID before ad init. The visitor observer later overwrites it with
        // the server's id.
        UserMKHelper.encode("APP_USER_ID", "6880137")
        adInit(this, object : AdInitCallback {
            override fun onInitResult(success: Boolean, msg: String?) {
                // Both outcomes proceed to initAdSdk, so a failed ad init still reaches
                // navigation.
                if (success) {
                    initAdSdk()
                } else {
                    initAdSdk()
                    "初始化失败：$msg"
                }
            }
        })
    }

    private fun initAdSdk() {
        if (sdkInitialized) {
            return
        }
        sdkInitialized = true
        // 手动构建
        val conf = BDConvertConfig()
        conf.m(false)
        BDConvert.e.d(BaseApplication.instance, conf)
        BDConvert.e.h(this)
        sendbootstrap()
        startTimeTask()
    }

    // 初始化 AppLog 与归因
    private fun initGuiyin() {
        // Builds the AppLog InitConfig from Constants.analyticsAppId and the channel from
        // GetChannelUtils. It then registers an ALink listener whose methods do nothing, and a
        // data observer.
        val config = InitConfig(
            Constants.analyticsAppId,
            GetChannelUtils.getChannel()
        )
        config.o1(false)
        config.a2(0)
        AppLog.P0(true)
        config.v1(true)
        AppLog.setALinkListener(object : IALinkListener {
            override fun a(params: Map<String, String>?, e: Exception?) {

            }

            override fun b(params: Map<String, String>?, e: Exception?) {

            }

            override fun c(e: Exception?) {

            }
        })

        // Of the observer's callbacks, only d acts: it stores AppLog.getDid() under "bddid" when
        // that value is non-empty.
        AppLog.addDataObserver(object : IDataObserver {
            override fun e(init: Boolean, iObject: JSONObject?) {
            }

            override fun d(
                init: Boolean,
                error: String?,
                appId: String,
                uuid: String,
                ssid: String,
                did: String,
                iid: String
            ) {
                val bddid = AppLog.getDid()
                if (!TextUtils.isEmpty(bddid)) UserMKHelper.encode("bddid", bddid)
            }

            override fun c(init: Boolean, iObject: JSONObject) {
            }

            override fun b(p0: String, p1: String) {
            }

            override fun a(special_id: String, oceanid: String, bddid: String) {
            }
        })
        config.R0(true)
        config.S0(false)
        config.f()
        BDConvert.e.e(this, this)

        AttributionHelper.init()

        // The listener and observer are registered before AppLog.init. The csj_attribution header
        // is set to 1 after init.
        AppLog.init(this, config, this)
        AppLog.setHeaderInfo("csj_attribution", 1)
    }

    private fun fetchDeviceIds() {
        initDeviceIds()
    }

    private fun initDeviceIds() {
        if (deviceIdsRequested) {
            return
        }
        deviceIdsRequested = true
        // The version check sets the review flag; its observer's own calls here find the IDs
        // already requested.
        viewModel.getCheckVersion()
        // ANDROID_ID is read on every run into AppConstant.androidId and serves as the oaid
        // substitute.
        val androidid = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        AppConstant.androidId = androidid
        // On API 29 and above, a provisional oaid is set from the DB first. A stored "-1" maps to
        // ANDROID_ID, any other stored value becomes both oaid and oaidFallback, and no stored
        // value gives ANDROID_ID. DemoHelper may then replace it.
        if (Build.VERSION.SDK_INT > 28) {
            val oaid = DBHelper.getInstance(this@SplashActivity).get("oaid")
            if (!HelperUtils.isNullOrEmpty(oaid)) {
                if (oaid == "-1") {
                    HelpConfig.oaid =
                        Settings.Secure.getString(this@SplashActivity.contentResolver, Settings.Secure.ANDROID_ID)
                } else {
                    HelpConfig.oaid = oaid
                    HelpConfig.oaidFallback = oaid
                }
            } else {
                HelpConfig.oaid =
                    Settings.Secure.getString(this@SplashActivity.contentResolver, Settings.Secure.ANDROID_ID)
            }

            try {
                DemoHelper(
                    DemoHelper.CallBack { idString ->
                        if (!TextUtils.isEmpty(idString)) {
                            HelpConfig.oaid = idString
                            HelpConfig.oaidFallback = idString
                            DBHelper.getInstance(this@SplashActivity).put("oaid", idString)
                            try {
                                AppLog.setHeaderInfo("oaid", idString)
                            } catch (e: Exception) {
                            }
                        }
                        // An empty result, with no earlier ID stored, is persisted as "-1", so
                        // later launches skip straight to ANDROID_ID.
                        if (HelperUtils.isNullOrEmpty(HelpConfig.oaidFallback)) {
                            DBHelper.getInstance(this@SplashActivity).put("oaid", "-1")
                            HelpConfig.oaid =
                                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        }
                        // Every branch posts startAppFlow to the UI thread, so the chain continues
                        // on the main thread whichever path delivered the ID.
                        runOnUiThread { startAppFlow() }
                    }).getDeviceIds(this@SplashActivity)
            } catch (e: Exception) {
                // If the helper or getDeviceIds throws, the trace is printed and the launch goes
                // on with the provisional oaid.
                e.printStackTrace()
                runOnUiThread { startAppFlow() }
            }
        } else {
            // At API 28 and below only ANDROID_ID is used, and only when no oaid is set yet. The
            // chain then continues at once.
            if (HelperUtils.isNullOrEmpty(HelpConfig.oaid)) {
                HelpConfig.oaid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            }
            runOnUiThread { startAppFlow() }
        }
    }

    private fun startTimeTask() {
        if (timerStarted) {
            return
        }
        timerStarted = true
        progressTimer?.cancel()
        progressTask?.cancel()

        // progress is a local captured by the task and changed only on the timer thread. Starting
        // at delay 0, it rises by 3 every 134 ms: 3, 6, …, 99. On the 34th run, about 4.4 s in, it
        // reaches 102, is clamped to 100, and the timer is cancelled.
        var progress = 0

        progressTimer = Timer()
        progressTask = object : TimerTask() {
            override fun run() {
                progress += 3
                if (progress >= 100) {
                    progress = 100
                    progressTimer?.cancel()
                    progressTask?.cancel()
                }
                // Timer runs on its own thread, so view updates are posted to the UI thread. The
                // bar and label become visible on the first tick.
                runOnUiThread {
                    mBinding.progressBar.visibility = View.VISIBLE
                    mBinding.loadingText.visibility = View.VISIBLE
                    mBinding.progressBar.progress = progress
                }
            }
        }
        progressTimer?.schedule(progressTask, 0, 50 + 84L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 continues through continueAfterAgree, which ends in initDeviceIds.
        if (requestCode == 0) {
            // 如果从其他界面回到这里，继续执行相同的动作
            continueAfterAgree()
        }
    }

    companion object {
        const val splashAdTag = "开屏广告"

        /**
         * Lives in the companion and takes the activity as a parameter, so the delayed post calls
         * it with the activity passed explicitly.
         */
        private fun showSplashAd(activity: SplashActivity) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // Up to two splash ads are shown. Whether the first fails or closes, a second
            // showSplash follows, and every outcome of that second ad ends in goToMain.
            activity.showSplash(callback = object : SplashCallback {

                override fun onAdFail(code: Int, message: String) {
                    "开屏广告1 onAdFail: code=$code, msg=$message"
                    activity.showSplash(callback = object : SplashCallback {
                        override fun onAdClose() {
                            activity.goToMain()
                        }

                        override fun onAdFail(code: Int, message: String) {
                            "开屏广告2 onAdFail(来自广告1失败): code=$code, msg=$message"
                            activity.goToMain()
                        }
                    })
                }

                override fun onAdClose() {
                    activity.showSplash(callback = object : SplashCallback {
                        override fun onAdClose() {
                            activity.goToMain()
                        }

                        override fun onAdFail(code: Int, message: String) {
                            "开屏广告2 onAdFail: code=$code, msg=$message"
                            activity.goToMain()
                        }
                    })
                }

            })
        }
    }
}

/*
 * Runs a membership purchase screen. It loads pay configs from VipViewModel, shows six benefit
 * tiles and an agreement line, and on purchase creates an Alipay order whose SDK result is then
 * confirmed with the server. initView requests the config, and observeViewModel reacts to each
 * response in turn: config sets the button text, an order response starts the SDK payment, a pay
 * state triggers a user info request, and user info shows the success dialog that leads to
 * MainActivity. WeChat results arrive through an event bus and are checked with orderNum, the
 * number from whichever order response came last. Purchases are blocked until both configLoaded
 * and privacyChecked are true.
 */
package com.belrarex.wxmap.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.MainActivity
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.BankPrivacy
import com.belrarex.wxmap.bean.EventReportBean
import com.belrarex.wxmap.bean.PayConfigBean
import com.belrarex.wxmap.bean.PayResult
import com.belrarex.wxmap.bean.VipQyBean
import com.belrarex.wxmap.bean.WxPayBean
import com.belrarex.wxmap.databinding.ActivityVipGuideBinding
import com.belrarex.wxmap.dialog.PrivacyConfirDialogFragment
import com.belrarex.wxmap.dialog.TryRuleDialogFragment
import com.belrarex.wxmap.event.PayEvent
import com.belrarex.wxmap.model.VipViewModel
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.SpanUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

class VipGuideActivity : BaseMvvmActivity<ActivityVipGuideBinding, VipViewModel>() {

    /**
     * Set by tapping ivCheck or by confirming the privacy dialog; while false, onPurchaseClick
     * opens that dialog instead of creating an order.
     */
    private var privacyChecked = false

    /**
     * Never reassigned in the shown code, so it stays 0 and buildAgreementText always takes the
     * branch that appends notice_ext.
     */
    private var payType = 0

    /**
     * Config whose price and days appear on the confirm button and whose notice_ext ends the
     * agreement text; null until the first config response.
     */
    private var selectedPayConfig: PayConfigBean? = null

    /**
     * Read only by showTryRuleDialog, both for the dialog's money and days and for the order it
     * creates on confirm.
     */
    private var tryRuleConfig: PayConfigBean? = null

    /**
     * Replaced wholesale by each config response; the order price is taken from index 0 or index 1
     * by Constants.pageSize, so the list must be long enough for that index or indexing throws.
     */
    private var alipayConfigs = arrayListOf<PayConfigBean>()

    private var wxpayConfigs = arrayListOf<PayConfigBean>()

    /**
     * Order number from the latest Alipay or WeChat order response; payHandler and onWxPayEvent
     * query pay state with it, and the empty initial value makes onWxPayEvent skip the query.
     */
    private var orderNum = ""

    private var bankPrivacy : BankPrivacy? = null

    /**
     * Read once from UserMKHelper; when true, initPayEvents taps ivCheck so the agreement starts
     * checked.
     */
    private var guiyinEnabled = false

    private var fromType = 0

    private var extraParam : String? = null

    /**
     * Carousel state: the round value picks where the index wraps to, and the index is the tile
     * passed to selectBenefit.
     */
    private var carouselRound = 0
    private var carouselIndex = 0

    /**
     * Becomes true on the first config response; until then onPurchaseClick ignores taps.
     */
    private var configLoaded = false

    private var vipBgType: String? = null
    private var vipBgUrl : String? = null

    /**
     * Tile icon and label depend only on position; the item supplies just its checked flag.
     * Positions outside 0..5 get resource 0 and an empty label.
     */
    private val benefitAdapter = object : BaseQuickAdapter<VipQyBean, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: VipQyBean?
        ) {
            if (item != null) {
                val ivBg = holder.getView<ImageView>(R.id.ivBg)
                val ivSel = holder.getView<ImageView>(R.id.ivSel)
                val tvName = holder.getView<TextView>(R.id.tvName)
                // For example, position 2 binds ic_vip_quanyi_item_3 and its label.
                val (bgRes, name) = when (position) {
                    0 -> R.mipmap.ic_vip_quanyi_item_1 to "钓点查询"
                    1 -> R.mipmap.ic_vip_quanyi_item_2 to "气象云图"
                    2 -> R.mipmap.ic_vip_quanyi_item_3 to "历史影像"
                    3 -> R.mipmap.ic_vip_quanyi_item_4 to "高清卫星地图"
                    4 -> R.mipmap.ic_vip_quanyi_item_5 to "VR景点"
                    5 -> R.mipmap.ic_vip_quanyi_item_6 to "地图路径规划"
                    else -> 0 to ""
                }
                ivBg.setImageResource(bgRes)
                tvName.text = name
                // Only the checked item shows ivSel; initBenefitList checks item 0 and
                // onBenefitItemClick moves the check.
                if (item.checked) {
                    ivSel.visibility = View.VISIBLE
                } else {
                    ivSel.visibility = View.GONE
                }
            }
        }

        // Every tile inflates the same layout; there is a single view type.
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_vip_quanyi_layout, parent)

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * runnable runs on that thread.
     */
    private val carouselHandler = Handler()
    /**
     * Each run advances carouselIndex and wraps it after 5. When carouselRound is 5 it wraps to 1,
     * skipping tile 0; otherwise it wraps to 0. For example, index 5 becomes 6, which resets it to
     * 0 and calls selectBenefit(0).
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            carouselIndex++
            if (carouselRound == 5){
                if (carouselIndex == 6) {
                    carouselIndex = 1
                    selectBenefit(1)
                } else {
                    selectBenefit(carouselIndex)
                }
            }else{
                if (carouselIndex == 6) {
                    carouselIndex = 0
                    selectBenefit(0)
                } else {
                    selectBenefit(carouselIndex)
                }
            }

            // Re-posts itself every 5000 ms, so the cycle continues until its callbacks are
            // removed from carouselHandler.
            carouselHandler.postDelayed(this, 5000)
        }
    }

    /**
     * Reads the intent extras and stored flags first, then wires the adapter, listeners and event
     * subscriptions, and last requests the config whose response observeViewModel handles.
     */
    override fun initView(savedInstanceState: Bundle?) {
        fromType = intent.getIntExtra("fromType",0)
        extraParam = intent.getStringExtra(Constants.enterVipPaySource)
        vipBgType = intent.getStringExtra("vipBgType")
        vipBgUrl = intent.getStringExtra("vipBgUrl")
        guiyinEnabled = UserMKHelper.getBoolean("APP_IS_GUIYIN", false)
        mBinding.rvList.adapter = benefitAdapter
        initBenefitList()
        bindListeners()
        // Must come after bindListeners, because initPayEvents may call performClick on ivCheck,
        // which only reaches onPrivacyCheckClick once the listener is set.
        initPayEvents()
        viewModel.requestPayConfig(1)
        mBinding.tvConfirm.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Each stream gets its own coroutine. LiveData streams use the activity as lifecycle owner,
     * and flow collectors run until lifecycleScope is cancelled.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.getPayConfigData().observe(this@VipGuideActivity) { config ->
                config?.let {
                    alipayConfigs = it.alipay_conf
                    wxpayConfigs = it.wxpay_conf
                    configLoaded = true
                    // Constants.pageSize 4 selects alipay_conf[0] with a days-based label; any
                    // other value selects alipay_conf[1] with a monthly label. For example, money
                    // 9.9 and num 7 give "9.9元领取7天会员".
                    if (Constants.pageSize == 4){
                        selectedPayConfig = it.alipay_conf[0]
                        showAgreementText(0, selectedPayConfig)
                        mBinding.tvConfirm.text = "${selectedPayConfig!!.money}元领取${selectedPayConfig!!.num}天会员"
                    }else{
                        selectedPayConfig = it.alipay_conf[1]
                        showAgreementText(0, selectedPayConfig)
                        mBinding.tvConfirm.text = "${selectedPayConfig!!.money}元/月解锁全部功能"
                    }
                }
            }
        }
        // Stores order_num before launching WeChat pay, because the result comes back later
        // through event_wx_pay and is queried by that number.
        lifecycleScope.launch {
            viewModel.getWxPayData().collect {
                if (it != null) {
                    orderNum = it.order_num
                    startWxPay(it)
                }
            }
        }
        // Only trade_state "SUCCESS" reports step 2, shows the toast and refreshes user info; any
        // other state is ignored.
        lifecycleScope.launch {
            viewModel.getWxPayStateData().collect {
                if (it != null) {
                    if (TextUtils.equals(it.trade_state, "SUCCESS")){
                        viewModel.reportPayStep("2","first_yindao_pay")
                        Toaster.show("支付成功")
                        viewModel.requestUserInfo()
                    }
                }
            }
        }
        // Saves the VIP flag and date to UserMKHelper before showing the tip dialog, so anything
        // reading those keys afterwards sees the new membership.
        lifecycleScope.launch {
            viewModel.getUserInfoData().observe(this@VipGuideActivity) {
                if (it != null) {
                    UserMKHelper.saveBoolean("APP_IS_VIP", it.user_info.is_vip)
                    UserMKHelper.saveString("APP_VIP_DATE", it.user_info.vip_date)
                    showVipTipDialog()
                }
            }
        }
        // The response body is the order string handed to PayTask on a background thread.
        lifecycleScope.launch {
            viewModel.getAliPayData().collect {
                if (it != null) {
                    orderNum = it.order_num
                    payAlipayAsync(it.body)
                }
            }
        }
        // Null emissions are filtered out; any non-null Alipay state is treated here as a
        // successful payment.
        lifecycleScope.launch {
            viewModel.getAliPayStateData().filterNotNull().collect {
                viewModel.reportPayStep("2","first_yindao_pay")
                Toaster.show("支付成功")
                viewModel.requestUserInfo()
            }
        }
        lifecycleScope.launch {
            viewModel.getJumpMainData().observe(this@VipGuideActivity) {
                if (it != null){
                    navigateTo(MainActivity::class.java, null, true)
                }
            }
        }
    }

    /**
     * PayTask.pay blocks until the SDK returns, so it runs on a new thread, and the result is
     * handed back to the main looper through payHandler.
     */
    fun payAlipayAsync(payUrl: String) {
        Thread {
            runAlipayPay(payUrl)
        }.start()
    }

    /**
     * Wraps the raw result string in a Message tagged PAY_RESULT_WHAT; payHandler parses it with
     * PayResult.
     */
    private fun runAlipayPay(payUrl: String) {
        val payTask = PayTask(this@VipGuideActivity)
        val resultStr = payTask.pay(payUrl, true)
        val message = Message()
        message.what = PAY_RESULT_WHAT
        message.obj = resultStr
        payHandler.sendMessage(message)
    }

    /**
     * Builds the text shown in the privacy dialog. The clickable ranges run from the first 《 to
     * just past the first 》 (index 0) and from the last 《 to just past the last 》 (index 1).
     * Because lastIndexOf is used, a bracket pair inside notice_ext would move the second range
     * onto it.
     */
    private fun buildAgreementText(payType: Int, selectedPayConfig: PayConfigBean?): SpannableStringBuilder {
        val text = if (payType == 0) {
            "我已阅读并同意《会员服务协议》和《自动续费协议》\n${selectedPayConfig?.notice_ext}"
        } else {
            "我已阅读并同意《会员服务协议》和《自动续费协议》"
        }
        return SpanUtil.setClickableSpans(
            text,
            resources.getColor(R.color.color_1BB6C1),
            false,
            intArrayOf(text.indexOf("《"), text.lastIndexOf("《")),
            intArrayOf(text.indexOf("》") + 1, text.lastIndexOf("》") + 1),
        ) { view, index ->
            openAgreementPage(view, index)
        }
    }

    /**
     * Creates exactly six items to match the six positions mapped in the adapter and
     * onBenefitItemClick, with the first one checked.
     */
    private fun initBenefitList() {
        val list = mutableListOf<VipQyBean>()
        for (i in 0 until 6) {
            list.add(VipQyBean(false))
        }
        list[0].checked = true
        benefitAdapter.submitList(list)
    }

    /**
     * The bus observer uses the activity as owner, so WeChat results are delivered only while the
     * activity's lifecycle allows it.
     */
    private fun initPayEvents() {
        LiveEventBusCustom.get("event_wx_pay", PayEvent::class.java).observe(this) { event ->
            onWxPayEvent(event)
        }
        if (guiyinEnabled) {
            mBinding.ivCheck.performClick()
        }
        // Reports the time the screen was entered, with an empty second argument.
        val currentTime = HelperUtils.getCurrentDateTime()
        viewModel.reportVipGuideTime(currentTime,"")
        // Starts the looping animation from anim_btn_huxi on the purchase button.
        val blink = AnimationUtils.loadAnimation(this, R.anim.anim_btn_huxi)
        mBinding.rlOpen.startAnimation(blink)
    }

    /**
     * Only WxPaySucess with a known order number triggers the server query, whose answer arrives
     * on getWxPayStateData.
     */
    private fun onWxPayEvent(event: PayEvent) {
        if (event is PayEvent.WxPaySucess) {
            if (orderNum.isNotEmpty()) {
                viewModel.queryWxPayState(orderNum)
            }
        }
    }

    private fun bindListeners() {
        benefitAdapter.setOnItemClickListener { adapter, view, position -> onBenefitItemClick(adapter, view, position) }
        mBinding.ivClose.setOnClickListener { view -> onBackClick(view) }
        mBinding.rlOpen.setOnClickListener { view -> onPurchaseClick(view) }
        mBinding.ivCheck.setOnClickListener { view -> onPrivacyCheckClick(view) }
    }

    /**
     * Swaps the page background by position, clears every check, marks the tapped item and
     * refreshes the whole list. For example, tapping position 3 shows ic_vip_quanyi_bg_3, and only
     * item 3 shows ivSel.
     */
    private fun onBenefitItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.items[position] as VipQyBean
        val bgRes = when (position) {
            0 -> R.mipmap.ic_vip_bg_diaodian
            1 -> R.mipmap.ic_vip_quanyi_bg_1
            2 -> R.mipmap.ic_vip_quanyi_bg_2
            3 -> R.mipmap.ic_vip_quanyi_bg_3
            4 -> R.mipmap.ic_vip_quanyi_bg_4
            5 -> R.mipmap.ic_vip_quanyi_bg_5
            else -> 0
        }
        mBinding.ivBg.setImageResource(bgRes)
        adapter.items.forEach {
            (it as VipQyBean).checked = false
        }
        item.checked = true
        adapter.notifyDataSetChanged()
    }

    /**
     * Matches the hardware back handling in onKeyDown: open GuideActivity, then finish this
     * screen.
     */
    private fun onBackClick(view: View) {
        navigateTo(GuideActivity::class.java)
        finish()
    }

    /**
     * The click event and pay step 1 are reported before the privacy check, so they are sent even
     * when the dialog is shown instead. The order index follows the same pageSize rule as the
     * config selection.
     */
    private fun onPurchaseClick(view: View) {
        if (!configLoaded) return
        viewModel.reportEvent(EventReportBean("page_click","click","购买会员","",arrayListOf("first_yindao_pay")))
        viewModel.reportPayStep("1","first_yindao_pay")
        if (!privacyChecked) {
            showPrivacyDialog()
            return
        }
        if (Constants.pageSize == 4){
            viewModel.createAliPayOrder(alipayConfigs[0].money, alipayConfigs[0].code)
        }else{
            viewModel.createAliPayOrder(alipayConfigs[1].money, alipayConfigs[1].code)
        }

    }

    /**
     * The flag and the icon are flipped together so they stay in step.
     */
    private fun onPrivacyCheckClick(view: View) {
        if (privacyChecked) {
            privacyChecked = false
            mBinding.ivCheck.setImageResource(R.mipmap.ic_vip_privacy_uncheck)
        } else {
            mBinding.ivCheck.setImageResource(R.mipmap.ic_vip_privacy_check)
            privacyChecked = true
        }
    }

    private fun selectBenefit(position: Int) {

    }

    private fun setPayButtonText(payType: Int, selectedPayConfig: PayConfigBean) {
        mBinding.tvConfirm.text = "${selectedPayConfig.money}元领取${selectedPayConfig.num}天会员"
    }

    /**
     * Confirming marks the agreement as checked and immediately creates the same order
     * onPurchaseClick would, so the user does not have to tap purchase again.
     */
    private fun showPrivacyDialog() {
        val dialog = PrivacyConfirDialogFragment()
        dialog.setContent(buildAgreementText(payType, selectedPayConfig), true)
        dialog.setCallback(object : PrivacyConfirDialogFragment.Callback {
            override fun onConfirm() {
                privacyChecked = true
                mBinding.ivCheck.setImageResource(R.mipmap.ic_vip_privacy_check)
                if (Constants.pageSize == 4){
                    viewModel.createAliPayOrder(alipayConfigs[0].money, alipayConfigs[0].code)
                }else{
                    viewModel.createAliPayOrder(alipayConfigs[1].money, alipayConfigs[1].code)
                }
            }
        })
        dialog.show(supportFragmentManager, "PrivacyConfirDialogFragment")
    }

    private fun showTryRuleDialog() {
        val dialog = TryRuleDialogFragment()
        dialog.setMoneyAndDays(tryRuleConfig?.money, tryRuleConfig?.num.toString())
        dialog.setCallback(object : TryRuleDialogFragment.Callback {
            override fun onConfirm() {
                viewModel.createAliPayOrder(tryRuleConfig!!.money, tryRuleConfig!!.code)
            }
        })
        dialog.show(supportFragmentManager, "TryRuleDialogFragment")
    }

    /**
     * Non-cancelable, so the user can leave only through ivClose or ivConfirm, and both lead to
     * MainActivity.
     */
    private fun showVipTipDialog() {
        val dialog = AlertDialog.Builder(
            this,
            R.style.DialogNoBackground
        ).create()
        val window = dialog?.window
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier.
        dialog?.show()
        window!!.setContentView(R.layout.dialog_vip_tip_dialog)
        dialog.setCancelable(false)

        val ivClose = window.findViewById<View>(R.id.ivClose)
        val ivConfirm = window.findViewById<View>(R.id.ivConfirm)

        ivClose.setOnClickListener{ view -> onTipCloseClick(dialog, view) }
        ivConfirm.setOnClickListener{ view -> onTipConfirmClick(dialog, view) }
    }

    /**
     * Dismisses before navigating so the dialog is not left attached to the window;
     * onTipConfirmClick does the same.
     */
    private fun onTipCloseClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        navigateTo(MainActivity::class.java, null, true)
    }

    private fun onTipConfirmClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        navigateTo(MainActivity::class.java, null, true)
    }


    /**
     * Builds the agreement line on the page itself. LinkMovementMethod lets the spans receive
     * taps, and the transparent highlight hides the tap highlight.
     */
    private fun showAgreementText(payType: Int, selectedPayConfig: PayConfigBean?) {
        val text = if (payType == 0) {
            "我已阅读并同意《会员服务协议》和《自动续费协议》\n${selectedPayConfig?.notice_ext}"
        } else {
            "我已阅读并同意《会员服务协议》和《自动续费协议》"
        }
        val spannable = SpanUtil.setClickableSpans(
            text,
            resources.getColor(R.color.color_2979FF),
            false,
            intArrayOf(text.indexOf("《"), text.lastIndexOf("《")),
            intArrayOf(text.indexOf("》") + 1, text.lastIndexOf("》") + 1),
        ) { view, index ->
            openAgreementLinkPage(view, index)
        }
        mBinding.tvVipPrivacy.highlightColor = Color.TRANSPARENT
        mBinding.tvVipPrivacy.movementMethod =
            LinkMovementMethod.getInstance() //解决点击无效的问题
        mBinding.tvVipPrivacy.text = spannable
    }

    /**
     * Index 0 opens the service agreement and any other index opens the auto-renew agreement, each
     * in WebViewActivity through title and url extras.
     */
    private fun openAgreementPage(view: View, index: Int) {
        if (index == 0) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "会员服务协议")
            intent.putExtra("url", Constants.vipAgreementUrl)
            startActivity(intent)
        } else {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "自动续费协议")
            intent.putExtra("url", Constants.autoPayUrl)
            startActivity(intent)
        }
    }

    private fun openAgreementLinkPage(view: View, index: Int) {
        if (index == 0) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "会员服务协议")
            intent.putExtra("url", Constants.vipAgreementUrl)
            startActivity(intent)
        } else {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "自动续费协议")
            intent.putExtra("url", Constants.autoPayUrl)
            startActivity(intent)
        }
    }

    /**
     * Copies the server-supplied, signed fields one by one into PayReq and registers the app id
     * before sendReq. The payment outcome returns through event_wx_pay.
     */
    private fun startWxPay(it: WxPayBean) {
        val api = WXAPIFactory.createWXAPI(this@VipGuideActivity, it.appId, true)
        api.registerApp(it.appId)
        val req = PayReq()
        req.appId = it.appId
        req.partnerId = it.mchid
        req.prepayId = it.prepayId
        req.packageValue = it.packageValue
        req.nonceStr = it.nonceStr
        req.timeStamp = it.timeStamp
        req.sign = it.sign
        req.extData = "2"
        api.sendReq(req)
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * The back key mirrors ivClose, opening GuideActivity and finishing before the event is passed
     * to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            navigateTo(GuideActivity::class.java)
            finish()
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onStop() {
        super.onStop()
    }

    override fun getViewModelClass(): Class<VipViewModel> = VipViewModel::class.java

    /**
     * Bound to Looper.myLooper() at construction, which is the main looper because the activity's
     * fields are initialized on the main thread; handleMessage therefore runs on the main thread
     * and may touch viewModel and Toaster.
     */
    @SuppressLint("HandlerLeak")
    private val payHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(message: Message) {
            if (message.what == PAY_RESULT_WHAT) {
                val resultInfo = message.obj as String
                val payResult = PayResult(resultInfo)
                val resultStatus = payResult.resultStatus
                // Only the status string "9000" leads to the server-side state query; any other
                // value, including an empty one, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    viewModel.queryAliPayState(orderNum)
                } else {
                    Toaster.show("支付失败，请稍后重试")
                }
            }
        }
    }

    /**
     * Shared tag between runAlipayPay and payHandler. It is declared after payHandler but is only
     * read when a message arrives, so the order of initialization does not matter.
     */
    private val PAY_RESULT_WHAT = 1
}

/*
 * Shows a web page built from the device's current address, plus a blurred overlay that the
 * show-ad views remove. startOperate reads the ad switch, hides the overlay views and sets up the
 * WebView. When the switch is on it fetches the address right away; otherwise it waits for the
 * EVENT_CP_SELECT event and asks the view model for a GM load. The address path runs from
 * fetchAddress to the view model's queryCityByLocation, then the historyGeo observer, then
 * loadAddressPage. Error messages in stringValue show the empty view, and each saveContentAlias
 * result is shared to WeChat as a web page.
 */
package com.belrarex.wxmap.fragment

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseFragment
import com.belrarex.wxmap.databinding.FragmentFsJdBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.WxShareHelper
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class FsJdFragment : BaseFragment<FragmentFsJdBinding, AiCreateViewModel>() {
    companion object {
        const val rewardAdTypeName = "激励广告"
        const val interstitialAdTypeName = "插屏广告"
        const val bannerAdTypeName = "Banner屏广告"
    }

    /**
     * Set in startOperate and read again in onResume; it picks the start-up path and gates the
     * event-driven GM load.
     */
    private var isAdOpen = false // 广告开关
    /**
     * Only 12 is ever assigned, and hideAdViews acts only on that value.
     */
    private var adState = 0
    private var pendingLoad = false
    override fun clickListener() {
        mBinding.llShowAd.setOnClickListener {
            adState = 12
            refreshAds()
        }
        mBinding.tvOpen.setOnClickListener {
            adState = 12
            refreshAds()
        }

    }

    override fun observeViewModel() {
        // Each observer is tied to the fragment's lifecycle, so callbacks stop once the fragment
        // is destroyed.
        lifecycleScope.launch {
            // 1. 监听错误回调的stringValue
            viewModel.stringValue.observe(this@FsJdFragment) { message ->
                message?.let {
                    "错误回调触发: $it"
                    // 更新UI或显示错误信息
                    mBinding.tvEmpty.visibility = View.VISIBLE
                    // The message is cleared once handled, so the same error is not acted on
                    // twice.
                    viewModel.clearMessage()
                }
            }
            //2. 监听历史地址信息的HistoryGeoBean
            viewModel.historyGeo.observe(this@FsJdFragment) { geoBean ->
                if (geoBean != null) {
                    // 将addressComponent对象转换成JsonObject对象
                    val addressComponentJson = Gson().toJson(geoBean.addressComponent)
                    // Round-tripping through Gson lets the fields be read by name, whatever the
                    // addressComponent type is.
                    val jsonObject = JsonParser().parse(addressComponentJson).asJsonObject

                    val country = if (jsonObject.has("country")) jsonObject.get("country").asString else ""
                    val province = if (jsonObject.has("province")) jsonObject.get("province").asString else ""
                    val district = if (jsonObject.has("district")) jsonObject.get("district").asString else ""
                    // A missing streetNumber gives null here, so street and number fall back to
                    // empty strings.
                    val streetNumberObj = jsonObject.get("streetNumber")?.asJsonObject
                    val townShip = if (jsonObject.has("township")) jsonObject.get("township").asString else ""
                    val street = streetNumberObj?.get("street")?.asString ?: ""
                    val number = streetNumberObj?.get("number")?.asString ?: ""

                    // For example, country "A", province "B" and district "C", with no township
                    // and no streetNumber, give "ABC".
                    val fullAddress = country + province + district + townShip + street + number
                    // The result is empty only when every part is absent or empty; then no page is
                    // loaded.
                    if(fullAddress.isEmpty()){
                        mBinding.tvEmpty.visibility = View.VISIBLE
                    }else{
                        mBinding.tvEmpty.visibility = View.GONE
                        loadAddressPage(fullAddress)
                        "完整地址: $fullAddress"
                    }

                }
            }
        }
        lifecycleScope.launch {
            // Each value pairs an ad type with its load result; this observer only reads the two
            // halves.
            viewModel.gmLoad.observe(this@FsJdFragment){
                if(it!=null){
                    val adType = it.first
                    val gmLoad = it.second
                    "广告加载完毕，类型: $adType"
                }
            }

        }
        lifecycleScope.launch {
            viewModel.saveContentAlias.observe(this@FsJdFragment){
                if (it != null) {
                    // share_id is appended as is to a fixed query string, and the logo drawable is
                    // decoded as the share thumbnail.
                    var shareUrl = "https://api.example/zycqwxmap/analysis/share?type=1&share_id=" + it.share_id
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_logo)
                    WxShareHelper.shareWebPage(shareUrl,"我分享了风水解读，快来看一看吧~","掌上卫星地图", bitmap)
                }
            }
        }
    }
    private fun loadAddressPage(address : String) {
        val userId = UserMKHelper.decodeString("APP_USER_ID")
        // Only the address is URL-encoded, so "A B" becomes "A%20B"; the stored user ID is
        // appended as read.
        val  url = Constants.fengshuiUrl+"?address="+Uri.encode(address)+"&user_id="+userId
        mBinding.webView.loadUrl("$url")
    }

    private fun refreshAds() {

        hideAdViews()
    }
    private fun hideAdViews() {
        // Hides the tips, tag, open button and blur overlay. It then posts EVENT_BANNER_SELECT
        // with no payload to whoever listens.
        if(adState == 12) {
            mBinding.tvTips.visibility = View.GONE
            mBinding.ivTag.visibility = View.GONE
            mBinding.tvOpen.visibility = View.GONE
            mBinding.blurView.visibility = View.GONE

            LiveEventBusCustom.get("EVENT_BANNER_SELECT").post(null)

        }
    }


    private fun fetchAddress() {
        val currentLocation = Constants.currentLocation
        // With no known location, the empty view is shown and no query is made.
        if(currentLocation == null){
            mBinding.tvEmpty.visibility = View.VISIBLE
        }else{
            viewModel.queryCityByLocation(currentLocation)
        }
    }
    private fun initMapWebView() {
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = true
            allowContentAccess = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            blockNetworkImage = false
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
        }
        mBinding.webView.setBackgroundColor(0)
        // The page stays hidden until onPageFinished, and the transparent background set above
        // avoids a colored flash meanwhile.
        mBinding.webView.visibility = View.INVISIBLE

        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.webView.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true after loading the URL in this same view keeps all navigation
                // inside the WebView.
                url?.let { view?.loadUrl(it) }
                return true
            }
        }

        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    val msg = it.message()
                    val line = it.lineNumber()
                    val source = it.sourceId()
                    "$msg -- From line $line of $source"
                }
                // Returning true marks each console message as handled, so the WebView does not
                // log it itself.
                return true
            }
        }
    }

    private fun applyBlurBackground() {
        val rootView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val windowBackground = requireActivity().window.decorView.background

        // Blurs the activity's content root at radius 3 and clears each frame with the window
        // background first.
        mBinding.blurView.setupWith(rootView)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(3f)
    }


    /**
     * 页面恢复时重新读取广告开关
     */
    override fun onResume() {
        super.onResume()
        // The switch is read again through a different helper and method than the one startOperate
        // uses.
        isAdOpen = AppMkHelper.instance.decodeBool2("IS_AD_OPEN")
    }

    /**
     * Both branches hide the same four views and then fetch the address.
     */
    private fun updateAdVisibility() {
        if (isAdOpen) {
            mBinding.tvTips.visibility = View.GONE
            mBinding.ivTag.visibility = View.GONE
            mBinding.blurView.visibility = View.GONE
            mBinding.tvOpen.visibility = View.GONE
            fetchAddress()
        } else {
            mBinding.tvTips.visibility = View.GONE
            mBinding.ivTag.visibility = View.GONE
            mBinding.blurView.visibility = View.GONE
            mBinding.tvOpen.visibility = View.GONE
            fetchAddress()
        }
    }


    override fun getViewModel(): Class<AiCreateViewModel> =
        AiCreateViewModel::class.java

    /**
     *  初始化页面操作的
     */
    override fun startOperate() {

        // updateAdVisibility already calls fetchAddress, so when the switch is on the address is
        // requested twice at start-up.
        isAdOpen  = com.gcwl.common.utlis.AppMkHelper.decodeBool("IS_AD_OPEN")
        updateAdVisibility()
        initMapWebView()
        if(isAdOpen){
            fetchAddress()
        }else{
            // Subscribes only when the switch was off at start-up. The check inside uses the
            // current value, which onResume may have changed.
            LiveEventBusCustom.get("EVENT_CP_SELECT").observe(this) {
                if(!isAdOpen){
                    viewModel.loadGMload(101,"10001","1")
                }

            }
        }
    }


}

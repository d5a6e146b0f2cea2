/*
 * Shows a web page named by the starting intent's "url" extra under a title bar, and surrounds it
 * with an interstitial and a banner ad. initView reads both extras, sets up the WebView and starts
 * the load, while onResume reloads the stored ad flag and shows the banner each time the page
 * comes back. After every finished load the WebViewClient injects a script that keeps certain page
 * elements hidden. Both exit paths post an "EVENT_CP_SELECT" event before closing, and onDestroy
 * tears the WebView down.
 */
package com.belrarex.wxmap.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityVrMapDetailBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

/**
 * VR地图详情页面
 * 用于显示VR地图内容
 */
class VrMapDetailActivity : BaseMvvmActivity<ActivityVrMapDetailBinding, AiCreateViewModel>() {
    
    /**
     * Refreshed from the stored "IS_AD_OPEN" flag on every onResume, so it follows changes made
     * while this page was in the background.
     */
    private var isAdOpen = false
    private var mode = 0
    private var url = ""
    private var title = ""
    
    companion object {
        // 广告类型
        const val rewardAd = "激励广告"
        const val bannerAd = "Banner广告"
        const val interstitialAd = "插屏广告"
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // Requested once per creation, before any views are wired; its callbacks are empty, so
        // whether the ad shows, closes or fails does not affect the page.
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdShow() {}
            override fun onAdClose() {}
            override fun onAdFail(code: Int, message: String) {}
        })

        // 设置返回按钮
        mBinding.backButton.setOnClickListener { onBackClick(this,it) }

        // 获取传入的URL和标题
        url = intent.getStringExtra("url")!!
        // Both extras are required: the !! on url above and on title here throw a
        // NullPointerException if the starting intent lacks either one.
        title = intent.getStringExtra("title")!!
        mBinding.titleText.text = title

        // 配置WebView
        initWebView()
        
    }

    override fun observeViewModel() {
        // 添加广告加载完成回调
        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle, so it stops when the activity is
            // destroyed; null results are skipped and the rest are destructured into status and
            // ad.
            viewModel.gmLoad.observe(this@VrMapDetailActivity) { result ->
                result?.let {
                    val (status, ad) = it
                    "广告加载完毕，类型: $status"
                }
            }
        }
    }
    
    /**
     * Posts a null payload on "EVENT_CP_SELECT" before finishing, and onBackPressed does the same,
     * so listeners hear about the page closing whichever way the user leaves.
     */
    private fun onBackClick(activity: VrMapDetailActivity, view: View?) {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        finish()
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // 配置WebView设置
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            // Serves a cached copy whenever one exists, even if it has expired, and goes to the
            // network only when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            // Blocks http sub-resources on https pages.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        
        // 设置WebViewClient
        mBinding.webView.webViewClient = object : WebViewClient() {
            // The script hides the element with id "vr_btn" and every div whose class starts with
            // "Ads_". It runs once and then every 200 ms, so matching elements the page adds later
            // are hidden too, and setAttribute replaces each element's whole inline style.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 注入 JS 隐藏指定元素
                val js = """
                    (function () {
                        function forceHide() {
                            var vrBtn = document.getElementById('vr_btn');
                            if (vrBtn) {
                                vrBtn.setAttribute(
                                    'style',
                                    'display:none !important;visibility:hidden !important;pointer-events:none !important;'
                                );
                            }
                            var ads = document.querySelectorAll('div[class^="Ads_"]');
                            ads.forEach(function (n) {
                                n.setAttribute(
                                    'style',
                                    'display:none !important;visibility:hidden !important;pointer-events:none !important;'
                                );
                            });
                        }
                        forceHide();
                        setInterval(forceHide, 200);
                    })();
                """.trimIndent()

                view?.evaluateJavascript(js, null)
            }
        }
        
        // 加载URL
        mBinding.webView.loadUrl(url)
    }
    
    override fun onBackPressed() {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed()
    }
    
    override fun onDestroy() {
        // super runs first, then the WebView is emptied and destroyed; destroy must come last
        // because the WebView may not be used after it.
        super.onDestroy()
        mBinding.webView.clearHistory()
        mBinding.webView.clearCache(true)
        mBinding.webView.loadUrl("about:blank")
        mBinding.webView.removeAllViews()
        mBinding.webView.destroy()
    }
    
    override fun onResume() {
        super.onResume()
        
        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        
        // Banner广告
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {}
            override fun onAdClose() {}
            override fun onAdFail(code: Int, message: String) {}
        })
    }

    override fun getViewModelClass(): Class<AiCreateViewModel> = AiCreateViewModel::class.java
}

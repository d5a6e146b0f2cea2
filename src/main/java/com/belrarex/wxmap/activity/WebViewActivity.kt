/*
 * Shows either a web address or a block of HTML in a WebView under a toolbar, chosen by the
 * "IS_FROM_QIANYUE" extra. initView reads the extras, configures the WebView, installs the clients
 * from setupWebClients and starts the load. The toolbar back button and the system back key behave
 * the same way. Each first steps back through the WebView history, and only on the first page
 * posts "EVENT_CP_SELECT" and "EVENT_XXL_SELECT" and closes. Navigating to any URL that contains
 * "about:blank" also closes the page, and onDestroy empties and destroys the WebView.
 */
package com.belrarex.wxmap.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.databinding.ActivityWebViewBinding
import com.belrarex.wxmap.utlis.LiveEventBusCustom

class WebViewActivity : BaseMvvmActivity<ActivityWebViewBinding, BaseViewModel>() {

    private var title: String? = ""

    override fun observeViewModel() {}

    var url: String? = ""
    /**
     * When true, url holds HTML markup rather than an address.
     */
    var isFromQianyue: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        isFromQianyue = intent.getBooleanExtra("IS_FROM_QIANYUE", false)

        // The toolbar keeps its default title when the intent has no "title" extra.
        if (title != null) {
            mBinding.toolbar.title  = "${title}";
        }
        mBinding.toolbar.ibBack.setOnClickListener {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack()
            } else {
                LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
                LiveEventBusCustom.get("EVENT_XXL_SELECT").post(null)
                finish()
            }
        }

        // JavaScript is turned on before the apply block, and the same cache and mixed-content
        // choices are used here as on the VR map page.
        mBinding.webView.settings.javaScriptEnabled =  true
        mBinding.webView.settings.apply {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            domStorageEnabled = true
            useWideViewPort = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        }
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        setupWebClients()

        // Nothing is loaded when the intent has no "url" extra, and the WebView stays blank.
        if(url != null)
        {
            // 签约页面传入的是 HTML 内容而不是地址
            if (isFromQianyue){
                // loadData is given no base URL, so relative links in the HTML cannot resolve.
                // The HTML goes in as base64: other data is read as a URL, where "#" ends it and
                // "%" starts an escape.
                val encodedHtml = Base64.encodeToString(url!!.toByteArray(), Base64.NO_PADDING)
                // The charset in the MIME type makes the WebView read the decoded bytes as UTF-8,
                // which matches toByteArray's default encoding.
                mBinding.webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            }else{
                mBinding.webView.loadUrl(url!!)
            }
        }
    }



    fun appendParams(baseUrl: String?, params: Map<String, String>): String? {
        if (baseUrl.isNullOrEmpty()) return baseUrl
        val builder = android.net.Uri.parse(baseUrl).buildUpon()
        params.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }
        return builder.toString()
    }



    private fun handleUrl(webView: WebView?, url: String): Boolean {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("ftp:")) {
            webView?.loadUrl(url)
            return true
        }
        // 处理支付链接（支付宝 Intent 方式）
        if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
            launchExternalApp(url)
            finish()
            return true
        }
        return false
    }

    private fun launchExternalApp(url: String) {
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebClients() {
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load every link itself. Any navigation whose URL
            // contains "about:blank" closes the activity, and the "" + prefix turns the URL into a
            // non-null string for the empty check.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                if(!TextUtils.isEmpty(""+request.url.toString()))
                {
                    if((""+request.url.toString()).contains("about:blank"))
                    {
                        finish()
                    }
                }

                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }

        mBinding.webView.webChromeClient = object:WebChromeClient(){
            // Returning true marks the message as handled, so the WebView does not log it by
            // default.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                "${consoleMessage.message()} -- From line "+"${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
                return true
            }
        }
    }



    /**
     * Mirrors the toolbar back button, except that the last step goes through super.onBackPressed
     * instead of finish.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
            LiveEventBusCustom.get("EVENT_XXL_SELECT").post(null)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Same teardown order as on the VR map page: the WebView is cleared, pointed at
        // about:blank, stripped of children and destroyed last.
        super.onDestroy()
        // Destroy WebView properly
        mBinding.webView.clearHistory()
        mBinding.webView.clearCache(true)
        mBinding.webView.loadUrl("about:blank")
        mBinding.webView.removeAllViews()
        mBinding.webView.destroy()
    }

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    
}

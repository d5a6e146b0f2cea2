/*
 * Runs the app's main screen: a paged container with one fragment, four bottom tab labels, and
 * dialogs driven by the view model's LiveData. initView builds the pager and tab listeners, starts
 * three view-model requests, and starts a chain of at most three interstitial ads.
 * observeViewModel reacts to those requests: a newer version opens the update dialog, whose
 * download task rebinds the confirm button as progress arrives; the credit list goes into
 * Constants; a non-empty popup list opens a banner dialog. Permission results, back presses and
 * new intents reuse homeFragment and the tab click listeners set up in initView.
 */
package com.belrarex.wxmap

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gcwl.common.utlis.AppMkHelper
import com.hjq.toast.Toaster
import com.lzf.easyfloat.utils.DisplayUtils
import com.belrarex.wxmap.activity.WebViewActivity
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.HomePopupBean
import com.belrarex.wxmap.databinding.ActivityMainBinding
import com.belrarex.wxmap.fragment.HomeFragment
import com.belrarex.wxmap.model.SplashViewModel
import com.belrarex.wxmap.utlis.DownloadTask
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.getVersionName
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showInterstitial
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import kotlinx.coroutines.launch

class MainActivity : BaseMvvmActivity<ActivityMainBinding, SplashViewModel>() {
    /**
     * Lazy so the binding is read on first use instead of while the activity is being constructed;
     * the order must match the tab indices 0 to 3 used by the click listeners in initView and by
     * onNewIntent.
     */
    val tabTextViews: List<TextView> by lazy {
        listOf(
            mBinding.imVideo, mBinding.imRedBag, mBinding.ivFanli, mBinding.imMine
        )
    }
    /**
     * Assigned in initView; onRequestPermissionsResult calls into it, so it must not run before
     * initView.
     */
    lateinit var homeFragment: HomeFragment
    var checked = false

    /**
     * Every index gets the same dimmed colour, so index only keeps the signature parallel to
     * getSelectedColor.
     */
    fun getUnselectedColor(index: Int): Int {
        return R.color.white40
    }

    /**
     * Colours exactly one label as selected and the rest unselected, then switches the page
     * without animation. A page change also reaches selectTab through onPageSelected in initView.
     */
    fun selectTab(viewIndex: Int) {
        tabTextViews.forEachIndexed { index, textView ->
            updateTabColor(index, index == viewIndex)
        }
        mBinding.viewPager.setCurrentItem(viewIndex, false)
    }

    fun navigateToTab(index: Int) {
        selectTab(index)
    }

    /**
     * type 1 opens jump_url in WebViewActivity under the "url" key; type 3 with func 6 picks tab 1
     * when Constants.isFirstLaunch is true and tab 2 otherwise. Any other pair, such as type 3
     * with func 5, does nothing.
     */
    fun handleBannerJump(bannerBean: HomePopupBean) {
        val jumpType = bannerBean.type
        val jumpTargetId = bannerBean.func
        if (jumpType == 1) {
            val bundle = Bundle()
            bundle.putString("url", bannerBean.jump_url)
            navigateTo(WebViewActivity::class.java, bundle)
        } else if (jumpType == 3) {
            if (jumpTargetId == 6) {
                if (Constants.isFirstLaunch) {
                    navigateToTab(1)
                } else {
                    navigateToTab(2)
                }
            }
        }
    }

    /**
     * Renders the value as HTML in a TextView found in the window; a null value shows the text
     * "null", because safeToString does not map null to an empty string.
     */
    fun Window.setTextViewHtml(resid: Int, text: Any?) {
        val textview = findViewById<TextView>(resid)
        textview.text = Html.fromHtml(safeToString(text))
    }

    /**
     * For a null value, Kotlin's Any?.toString() returns "null", not an empty string. The catch only
     * covers a toString() that throws.
     */
    fun safeToString(value: Any?): String {
        var text = ""
        try {
            text = value.toString()
        } catch (e: Exception) {
        }
        return text
    }

    var bannerViewPager: BannerViewPager<HomePopupBean>? = null
    var dialog: AlertDialog? = null
    /**
     * Expects a non-empty list, as list[0] fills the title before any page is selected; the
     * homePopupResult observer returns early on null or empty lists.
     */
    private fun showAppRecommendDialog(list: ArrayList<HomePopupBean>) {

        // Local, and changed only by the page-change callback below, so confirm and page clicks
        // act on the banner on screen; for example, after swiping to the second page, confirm
        // jumps with list[1].
        var currentIndex = 0

        val dialog = android.app.AlertDialog.Builder(this, R.style.DialogNoBackground).create()
        // Kept in the field so the click handlers dismiss through this.dialog; a later call
        // replaces it with the newer dialog.
        this.dialog = dialog
        val window = dialog.window

        // The dialog is shown before the content is set, so setContentView replaces the window
        // that show() has already created.
        dialog.show()
        // 使用window.setContentView,替换整个对话框窗口的内容
        window!!.setContentView(R.layout.dialog_app_recommend)
        // Not cancelable, so only ivClose, ivConfirm or a page click can dismiss it.
        dialog.setCancelable(false)
        bannerViewPager = window.findViewById<BannerViewPager<HomePopupBean>>(R.id.bannerView)
        val tvTitle = window.findViewById<TextView>(R.id.tvTitle)
        val tvSubTitle = window.findViewById<TextView>(R.id.tvSubTitle)
        tvTitle.text = list[0].title
        tvSubTitle.text = list[0].sub_title
        val ivClose = window.findViewById<View>(R.id.ivClose)
        val ivConfirm = window.findViewById<View>(R.id.ivConfirm)
        ivClose.setOnClickListener {
            this.dialog?.dismiss()
        }
        ivConfirm.setOnClickListener {
            handleBannerJump(list.get(currentIndex))
            this.dialog?.dismiss()
        }
        bannerViewPager?.run {
            setAdapter(SimpleAdapter())
            u0(0)
            setLifecycleRegistry(lifecycle)
            create()

        }

        bannerViewPager?.setOnPageClickListener { view, position ->
            handleBannerJump(list.get(currentIndex))
            this.dialog?.dismiss()
        }
        // Registered before refreshData so the first page selection also sets the title, subtitle
        // and currentIndex.
        bannerViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentIndex = position
                tvTitle.text = list[position].title
                tvSubTitle.text = list[position].sub_title
            }
        })
        bannerViewPager?.refreshData(list)

    }

    /**
     * Each page loads img_url into banner_image and clips the image to rounded corners.
     */
    class SimpleAdapter : BaseBannerAdapter<HomePopupBean?>() {
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_app_popup_banner
        }

        override fun bindData(
            holder: BaseViewHolder<HomePopupBean?>,
            data: HomePopupBean?,
            position: Int,
            pageSize: Int,
        ) {
            val imageView = holder.findViewById<ImageView>(R.id.banner_image)
            Glide.with(holder.itemView.context)
                .load(data?.img_url)
                .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存策略
                .into(imageView);
            val context = holder.itemView.context

            // 9 dp converted to pixels, about 27 px on a screen of density 3.
            val radius = DisplayUtils.dp2px(context, 9.toFloat())
            imageView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            // Without this flag the outline would only shape shadows; with it drawing is cut to
            // the rounded rectangle.
            imageView.clipToOutline = true

        }

    }


    /**
     * Resolves the colour resource through the current theme's resources each call, so the two
     * helper methods decide the only colours used.
     */
    fun updateTabColor(index: Int, isSelected: Boolean) {
        val textView = tabTextViews[index]
        val colorResId =
            if (isSelected) getSelectedColor(index) else getUnselectedColor(index)
        textView.setTextColor(resources.getColor(colorResId))
    }

    /**
     * 获取选中状态的颜色
     */
    fun getSelectedColor(index: Int): Int {
        return R.color.white
    }

    /**
     * force comes from model == 1 in observeViewModel; a forced update never makes the channel
     * view visible or gives it a handler here.
     */
    fun showUpdateDialog(
        download: String,
        versionName: String,
        desc: String,
        force: Boolean,
    ) {


        try {
            // Skips showing a dialog on an activity that is already finishing.
            if (isFinishing) {
                return
            }
            val dialog = AlertDialog.Builder(this, R.style.DialogNoBackground).create()
            val window = dialog.window
            dialog.show()

            window!!.setContentView(R.layout.dialog_update)
            dialog.setCancelable(false)
            window.setTextViewHtml(R.id.version_name, "v$versionName")
            window.setTextViewHtml(R.id.tvCurVersion, "当前版本v${getVersionName()}")
            val descTextView = window.findViewById<TextView>(R.id.desc)
            // Turns the two-character sequence backslash-n into a real line break, so
            // "Fixes\nSpeed" in the text shows on two lines.
            descTextView.text = desc.replace("\\n", "\n")
            val v = window.findViewById<View>(R.id.ok)
            v.setOnClickListener {
                // The first tap starts the download; startDownloadTask then takes over this
                // button's click handling.
                startDownloadTask(window, v, download)
            }
            if (!force) {
                window.findViewById<View>(R.id.channel).visibility = View.VISIBLE
                window.findViewById<View>(R.id.channel).setOnClickListener {
                    // Cancels a download already started from this dialog and clears the shared
                    // HelpConfig.isDialogShowing flag before closing.
                    downloadTask?.cancel()
                    HelpConfig.isDialogShowing = false
                    dialog.dismiss()
                }
            }
        } catch (e: Exception) {
            // Any exception while building the dialog is only printed; no dialog, or a partly
            // filled one, remains.
            e.printStackTrace()
        }
    }

    var downloadTask: DownloadTask? = null
    /**
     * Each call replaces downloadTask, and the callbacks reach the newest task through the field.
     */
    fun startDownloadTask(window: Window, v: View?, download: String) {
        // A do-nothing handler right away keeps repeated taps from starting another task before
        // the first progress report.
        v?.setOnClickListener(View.OnClickListener { })
        downloadTask = DownloadTask(
            this, getString(
                R.string.app_name
            ), download, object : DownloadTask.Download {
                override fun onProgress(progress: Int) {
                    window.setTextViewHtml(R.id.jindu_text, "下载中(" + progress + "%)")
                    val jindu = window.findViewById<ProgressBar>(R.id.jindu)
                    jindu.progress = progress
                    // Rebinds on every progress report: below 100 a tap only shows a toast; at 100
                    // a tap installs if the task reports completion and otherwise starts a fresh
                    // download.
                    v?.setOnClickListener(View.OnClickListener {
                        if (progress < 100) {
                            Toaster.show("正在下载")
                        } else {
                            if (downloadTask != null && downloadTask!!.isCompleted()) {
                                downloadTask!!.install()
                            } else {
                                startDownloadTask(window, v, download)
                            }
                        }
                    })
                }

                override fun onFail() {
                    // After a failure, the next tap restarts the download with the same window,
                    // button and URL.
                    v?.setOnClickListener(View.OnClickListener {
                        startDownloadTask(
                            window,
                            v,
                            download
                        )
                    })
                }
            }, false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        homeFragment = HomeFragment()

        val fragments = arrayListOf(homeFragment)

        mBinding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@MainActivity) {
                // Page count equals the fragments list size.
                override fun getItemCount(): Int = fragments.size
                override fun createFragment(position: Int): Fragment = fragments[position]
            }

            // Swiping is off, so pages change only through selectTab.
            isUserInputEnabled = false
            offscreenPageLimit = 3

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the labels in step with the page; setCurrentItem for the page already
                    // shown does not select it again, so the two calls do not repeat each other.
                    selectTab(position)
                }
            })
        }


        // Indices match the order of tabTextViews.
        mBinding.llVideo.setOnClickListener { selectTab(0) }
        mBinding.llRedBag.setOnClickListener { selectTab(1) }
        mBinding.llFanli.setOnClickListener { selectTab(2) }
        mBinding.llMine.setOnClickListener { selectTab(3) }

        mBinding.calTablayout.setOnClickListener {

        }

        checkPermissions()
        // This screen's own requests for its observers below: update dialog, credit prices, popup.
        viewModel.getCheckVersion()
        viewModel.getCreditList()
        viewModel.getHomePopupConfig()

        val showQyMode = intent.getBooleanExtra("showQyMode", false)

        // Whatever the first ad's outcome (close, fail or skip), a second ad is requested with
        // reopenAdCallback, which in turn requests a third.
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdClose() {

                this@MainActivity.showInterstitial(callback = reopenAdCallback())
            }

            override fun onAdFail(code: Int, message: String) {
                this@MainActivity.showInterstitial(callback = reopenAdCallback())
            }

            override fun onAdSkip() {
                this@MainActivity.showInterstitial(callback = reopenAdCallback())
            }

        })
    }

    // 广告关闭、失败或跳过后再展示一次插屏广告的回调
    private fun reopenAdCallback(): InterstitialCallback {
        // Its handlers request one more ad with an empty callback, so the chain started in
        // initView stops after a third request.
        return object : InterstitialCallback {
            override fun onAdClose() {
                this@MainActivity.showInterstitial(callback = object : InterstitialCallback {})
            }

            override fun onAdFail(code: Int, message: String) {
                this@MainActivity.showInterstitial(callback = object : InterstitialCallback {})
            }

            override fun onAdSkip() {
                this@MainActivity.showInterstitial(callback = object : InterstitialCallback {})
            }
        }
    }


    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.gMloadLive.observe(this@MainActivity) {
                if (it != null) {
                    val loadIndex = it.first
                    val mload = it.second
                }
            }
        }
        lifecycleScope.launch {
            // A dialog appears only when the installed version code is below version_num; model 2
            // shows nothing, model 1 shows a forced dialog and any other model an optional one.
            viewModel.checkVersionResult.observe(this@MainActivity) {
                if (it != null) {

                    val versionCode = HelperUtils.getVersionCode()
                    if (versionCode < it.version_num) {
                        if (it.model == 2) {
                        } else {
                            showUpdateDialog(
                                it.download_url,
                                it.version,
                                it.remark,
                                it.model == 1
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.creditListLiveData.observe(this@MainActivity) {
                if (it != null) {
                    // Stored globally so other screens read the latest list; null results leave
                    // the previous value.
                    Constants.creditList = it
                }
            }
        }
        lifecycleScope.launch {
            viewModel.homePopupResult.observe(this@MainActivity) {
                // Guards showAppRecommendDialog, which reads list[0].
                if (it == null || it.size == 0) {
                    return@observe
                }
                showAppRecommendDialog(it)
            }
        }
    }

    override fun getViewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java

    }

    // 定义权限请求码常量
    private val permissionRequestCode = 1001
    private val cameraRequestCode = 1002
    private val storageRequestCode = 1003

    private fun checkPermissions() {
    }

    // 处理权限请求结果
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {

        } else if (requestCode == cameraRequestCode) {
            // Only the first result is checked, so one granted permission is enough even if more
            // were requested with this code.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                homeFragment.startRealtimeCamera()
            } else {
                Toaster.show(":需要相机权限才能使用实景功能")
            }
        } else if (requestCode == storageRequestCode) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                homeFragment.exportKml()
            } else {
                // 有权限被拒绝
                Toast.makeText(this, "需要存储权限才能导出KML", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        // Sets the flag only on the first resume where it is missing; after that it stays true and
        // is not written again.
        if (!AppMkHelper.helper.getBoolean("APP_HAS_UPLOAD_GUIYIN", false)) {
            AppMkHelper.helper.put("APP_HAS_UPLOAD_GUIYIN", true)
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                // Back closes every activity in this task's affinity and then ends the process,
                // instead of returning to an earlier screen.
                override fun handleOnBackPressed() {
                    finishAffinity()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 检查是否需要跳转到指定的 Tab
        if (intent?.extras != null) {
            // The tab index defaults to 0, and 0 or any value outside 1 to 3 leaves the current
            // tab unchanged.
            if (intent.extras!!.containsKey(Constants.jumpTabIndexKey)) {
                val index = intent.getIntExtra(Constants.jumpTabIndexKey, 0)
                when (index) {
                    // performClick runs the same listener set in initView, so a jump from an
                    // intent recolours the tabs and changes the page exactly as a tap would.
                    1 -> mBinding.llRedBag.performClick()
                    2 -> mBinding.llFanli.performClick()
                    3 -> mBinding.llMine.performClick()
                }
            }
        }
    }
}

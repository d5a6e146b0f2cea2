/*
 * Hosts two fragment pages in a ViewPager2 under a pair of tab headers and shows an interstitial
 * when the screen opens and on each page selection. Tab clicks move the pager with setCurrentItem,
 * so when the page changes they also reach the page-change callback and its interstitial. Banner
 * display is driven by onResume: it reads the IS_AD_OPEN flag into isAdOpen and, when true, posts
 * EVENT_BANNER_SELECT. The observer registered in initView turns that event into showBanner. The
 * back arrow and the back press both post EVENT_CP_SELECT before the activity closes.
 */
package com.belrarex.wxmap.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityJieduBinding
import com.belrarex.wxmap.fragment.FsJdFragment
import com.belrarex.wxmap.fragment.LpJdFragment
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class JieDuActivity : BaseMvvmActivity<ActivityJieduBinding, AiCreateViewModel>() {

    override fun getViewModelClass() = AiCreateViewModel::class.java

    /**
     * Filled once in initView before the adapter is attached, because the adapter reads it with
     * !!.
     */
    private var fragments: ArrayList<Fragment>? = null

    /**
     * Re-read from IS_AD_OPEN on each onResume; the tab click handlers check it before asking for
     * a banner.
     */
    var isAdOpen: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        showInterstitial(callback = object : InterstitialCallback {})
        mBinding.ivBack.setOnClickListener { onCloseClick(it) }
        // Receives the event that onResume posts; each delivery shows a banner in bannerContainer.
        LiveEventBusCustom.get("EVENT_BANNER_SELECT")
            .observe(this) { isOpened -> onBannerSelect(isOpened) }
        fragments = arrayListOf()
        fragments?.add(FsJdFragment())
        fragments?.add(LpJdFragment())
        // Returns the same pre-built instances rather than a new fragment per position: position 0
        // is FsJdFragment (tab 1) and position 1 is LpJdFragment (tab 2).
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments!!.size
            override fun createFragment(position: Int) = fragments!![position]
        }
        // With only two pages, a limit of 2 keeps both fragments created, so switching tabs does
        // not rebuild either page.
        mBinding.viewPager.offscreenPageLimit = 2
        initClick()
    }

    private fun initClick() {
        mBinding.llFxJd.setOnClickListener { onFirstTabClick(it) }
        mBinding.llLpJd.setOnClickListener { onSecondTabClick(it) }

        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs for swipes and for setCurrentItem calls from the tab handlers; any position
            // other than 0 is styled as the second tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        mBinding.tvTab1.setTypeface(Typeface.DEFAULT_BOLD)
                        mBinding.viewTab1.visibility = View.VISIBLE
                        mBinding.tvTab2.setTypeface(Typeface.DEFAULT)
                        mBinding.viewTab2.visibility = View.INVISIBLE
                        showInterstitial(callback = object : InterstitialCallback {})
                    }

                    else -> {
                        mBinding.tvTab1.setTypeface(Typeface.DEFAULT)
                        mBinding.viewTab1.visibility = View.INVISIBLE
                        mBinding.tvTab2.setTypeface(Typeface.DEFAULT_BOLD)
                        mBinding.viewTab2.visibility = View.VISIBLE
                        showInterstitial(callback = object : InterstitialCallback {})
                    }
                }
            }
        })
    }

    private fun onFirstTabClick(view: View) {
        mBinding.tvTab1.setTypeface(Typeface.DEFAULT_BOLD)
        mBinding.viewTab1.visibility = View.VISIBLE
        mBinding.tvTab2.setTypeface(Typeface.DEFAULT)
        mBinding.viewTab2.visibility = View.INVISIBLE
        mBinding.viewPager.setCurrentItem(0)
        // Restyling the headers here as well keeps them correct when the current tab is tapped,
        // because setCurrentItem on the same page fires no onPageSelected.
        if (isAdOpen) {
            showBanner(mBinding.bannerContainer, callback = object : BannerCallback {})
        }
    }

    private fun onSecondTabClick(view: View) {
        mBinding.tvTab1.setTypeface(Typeface.DEFAULT)
        mBinding.viewTab1.visibility = View.INVISIBLE
        mBinding.tvTab2.setTypeface(Typeface.DEFAULT_BOLD)
        mBinding.viewTab2.visibility = View.VISIBLE
        mBinding.viewPager.setCurrentItem(1)
        if (isAdOpen) {
            showBanner(mBinding.bannerContainer, callback = object : BannerCallback {})
        }
    }

    /**
     * Posts EVENT_CP_SELECT with a null payload before finishing, as onBackPressed does, so
     * listeners hear of the exit on either path.
     */
    private fun onCloseClick(view: View) {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        finish()
    }

    /**
     * The payload is ignored and isAdOpen is not checked here; onResume posts this event only when
     * isAdOpen is true.
     */
    private fun onBannerSelect(isOpened: Any?) {
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {})
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.gmLoad.observe(this@JieDuActivity) { res ->
                res?.let {
                    val adType = it.first
                    val load = it.second
                }
            }
        }
    }

    override fun onBackPressed() {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a changed flag takes effect when the user returns to this
        // screen.
        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        // When ads are not switched off, ask for the banner to be shown
        if (isAdOpen) {
            LiveEventBusCustom.get("EVENT_BANNER_SELECT").post(null)
        }
    }

    companion object {
        const val bannerTitle = "Banner屏广告"
    }
}

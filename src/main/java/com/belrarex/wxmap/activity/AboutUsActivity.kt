/*
 * Shows an about screen: an interstitial ad when the view is built, the app version name, a banner
 * ad requested on every resume, and a row that opens DyDetailActivity. The back icon and the
 * system back key both post null to the same two event keys before the screen closes. Listeners on
 * those keys hear of an exit by either route.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.databinding.ActivityAboutUsBinding
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper

class AboutUsActivity : BaseMvvmActivity<ActivityAboutUsBinding, BaseViewModel>() {

    private var isAdOpen = false

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * The interstitial is requested before the views are filled. Its callbacks are empty, so a
     * shown, closed or failed ad leaves this screen unchanged.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showInterstitial(
            callback = object : InterstitialCallback {
                override fun onAdShow() {
                }

                override fun onAdClose() {
                }

                override fun onAdFail(code: Int, message: String) {
                }
            }
        )
        mBinding.tvVersion.text = DeviceUtils.getVersionName(this)
        mBinding.ivBack.setOnClickListener { close() }
        mBinding.rlDyxq.setOnClickListener { navigateTo(DyDetailActivity::class.java) }

    }


    /**
     * Does the same as onBackPressed so both exit routes send the same two null events. The posts
     * come before finish().
     */
    private fun close() {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        LiveEventBusCustom.get("EVENT_XXL_SELECT").post(null)
        finish()
    }

    override fun onBackPressed() {
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        LiveEventBusCustom.get("EVENT_XXL_SELECT").post(null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        // Runs on every resume, so the banner is requested again each time the screen returns to
        // the front. Its callbacks do nothing.
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {
            }

            override fun onAdClose() {
            }

            override fun onAdFail(code: Int, message: String) {
            }
        }
        )
    }


    override fun observeViewModel() {
    }
}

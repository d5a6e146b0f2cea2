/*
 * Support screen that offers a dial action and a copy-and-launch action for fixed contact values,
 * with an interstitial shown when the view is built and a banner requested on every resume. The
 * back arrow and the back press both post EVENT_CP_SELECT and EVENT_XXL_SELECT with null payloads
 * before closing, so listeners get the same events on either exit path.
 */
package com.belrarex.wxmap.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.hjq.toast.Toaster
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.databinding.ActivityKefuCenterBinding
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper

class KefuCenterActivity : BaseMvvmActivity<ActivityKefuCenterBinding, BaseViewModel>() {
    override fun observeViewModel() {

    }

    override fun getViewModelClass() = BaseViewModel::class.java

    /**
     * Set from IS_AD_OPEN on each onResume; the showBanner call there runs whatever its value.
     */
    var isAdOpen: Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, message: String) {
            }

            override fun onAdClose() {
            }
        })
        mBinding.ivBack.setOnClickListener { onCloseClick(it) }
        mBinding.ivCall.setOnClickListener { onPhoneClick(it) }
        mBinding.ivQQ.setOnClickListener { onQqCopyClick(it) }

    }

    private fun onCloseClick(view: View) {
        LiveEventBusCustom.get("EVENT_CP_SELECT")
            .post(null)
        LiveEventBusCustom.get("EVENT_XXL_SELECT")
            .post(null)
        finish()
    }

    /**
     * Copies the number to the clipboard, then opens the dialer prefilled with it. ACTION_DIAL
     * needs no call permission and leaves placing the call to the user.
     */
    private fun onPhoneClick(view: View) {
        HelperUtils.copyToClipboard(this, "label", "4000000000")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${"4000000000"}"))
        startActivity(intent)
    }

    /**
     * The toast about copying is shown before both the copy and the launch attempt.
     */
    private fun onQqCopyClick(view: View) {
        Toaster.show("QQ 号已复制")
        HelperUtils.copyToClipboard(this, "label", "123456789")
        try {
            val qq = "com.tencent.mobileqq"
            // getLaunchIntentForPackage returns null when the package is not installed. The !!
            // then throws, and the catch shows the not-installed toast, while the copied text
            // stays on the clipboard.
            val intent = packageManager.getLaunchIntentForPackage(qq)
            startActivity(intent!!)
        } catch (e: Exception) {
            e.printStackTrace()
            Toaster.show("您还没有安装 QQ，请先安装软件")
        }
    }

    override fun onBackPressed() {
        LiveEventBusCustom.get("EVENT_CP_SELECT")
            .post(null)
        LiveEventBusCustom.get("EVENT_XXL_SELECT")
            .post(null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        // Runs on every resume, so returning to this screen requests the banner again.
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, message: String) {
            }

            override fun onAdClose() {
            }
        })
    }

}

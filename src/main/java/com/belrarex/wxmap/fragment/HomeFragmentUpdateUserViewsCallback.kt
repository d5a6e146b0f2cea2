/*
 * A banner ad callback that ignores fail, show and close events and leaves clicks to the interface
 * default.
 */
package com.belrarex.wxmap.fragment

import com.selvoto.base.ad.BannerCallback

internal class HomeFragmentUpdateUserViewsCallback : BannerCallback {

    override fun onAdFail(code: Int, message: String) {
    }

    override fun onAdClick() {
        super.onAdClick()
    }

    override fun onAdShow() {
    }

    override fun onAdClose() {
    }
}

/*
 * Banner ad callback that does nothing on show, failure or close and delegates clicks to the
 * interface default.
 */
package com.belrarex.wxmap.fragment

import com.selvoto.base.ad.BannerCallback

internal class TrackBannerCallback : BannerCallback {
    override fun onAdShow() {

    }

    override fun onAdClick() {
        super.onAdClick()

    }

    override fun onAdFail(code: Int, message: String) {

    }

    override fun onAdClose() {

    }
}

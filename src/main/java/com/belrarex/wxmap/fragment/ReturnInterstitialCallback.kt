/*
 * Interstitial ad callback that takes no action of its own on any event, keeps no state and needs
 * no particular call order.
 */
package com.belrarex.wxmap.fragment

import com.selvoto.base.ad.InterstitialCallback

/**
 * Close, failure and show events are ignored. The other events keep the interface's default
 * behaviour through super.
 */
internal class ReturnInterstitialCallback : InterstitialCallback {

    override fun onAdSkip() {
        super.onAdSkip()
    }

    override fun onAdClose() {
    }

    /**
     * The error code and message are discarded, so nothing about a failed ad reaches the caller.
     */
    override fun onAdFail(code: Int, message: String) {
    }

    override fun onAdClick() {
        super.onAdClick()
    }

    override fun onAdShow() {
    }

    override fun onAdNoNeed() {
        super.onAdNoNeed()
    }

    override fun onVideoComplete() {
        super.onVideoComplete()
    }
}

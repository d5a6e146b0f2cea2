/*
 * Builds a mediation splash request that always names the pangle network and fixed IDs.
 */
package com.selvoto.base.ad

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo

class BannerAdSlot: MediationSplashRequestInfo (
    "pangle"
    , "YOUR_CODE_ID"
    , "YOUR_APP_ID"
    , ""){
}

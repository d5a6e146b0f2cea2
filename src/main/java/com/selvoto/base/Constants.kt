/*
 * Holds app-wide configuration: server base URL, app and site ids, the app name, ad-type keys and
 * ad slot ids. The const slot ids stay fixed. The var slot ids start with default values, and
 * AdIdManager.fetchAllAdIds overwrites them at runtime.
 */
package com.selvoto.base

object Constants {

    const val baseUrl = "https://api.example/"
    const val appCodeOne = "862543"
    const val siteId = "5595986"
    const val appName = "掌上卫星地图"
    // 广告类型常量，用于广告位ID映射
    const val adTypeKeyFirst = "10000"
    const val adTypeKeySecond = "10001"
    const val adTypeKeyThird = "10002"
    const val adTypeKeyFourth = "10003"
    const val adTypeKeyFifth = "10004"
    const val channelId = "1"
    const val platformId = "1"

    // 默认广告位ID
    const val splashSlotId = "YOUR_SPLASH_SLOT_ID"
    const val bannerSlotId = "YOUR_BANNER_SLOT_ID"

    // 站点广告配置缓存 Key
    const val siteConfigKey = "site_config_$siteId"

    const val backupSlotIdA = "YOUR_BACKUP_SLOT_ID_A"
    const val backupSlotIdB = "YOUR_BACKUP_SLOT_ID_B"
    const val backupSlotIdC = "YOUR_BACKUP_SLOT_ID_C"
    const val backupSlotIdD = "YOUR_BACKUP_SLOT_ID_D"
    const val backupSlotIdE = "YOUR_BACKUP_SLOT_ID_E"
    // 以下由 AdIdManager.fetchAllAdIds() 接口返回值覆盖
    var rewardSlotId = "YOUR_REWARD_SLOT_ID"
    var interstitialSlotId = "YOUR_INTERSTITIAL_SLOT_ID"
    var feedSlotId = "YOUR_FEED_SLOT_ID"
    var nativeSlotId = "YOUR_NATIVE_SLOT_ID"
    var drawSlotId = "YOUR_DRAW_SLOT_ID"

}

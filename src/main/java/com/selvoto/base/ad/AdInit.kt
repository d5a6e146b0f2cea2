/*
 * Runs the app's ad start-up chain off the main thread. adInit fetches preferences and, when they
 * are present, hands over to initNet. initNet sends the VPN and USB charging states to the
 * bootstrap call and applies and stores its flags. It then either starts the ad SDK through
 * initAdManagerHolder or reports success at once, and finally logs the device in and loads the
 * profile and ad ids. initAd is the form the show functions call when the SDK is not ready, and
 * all network calls here share one lazily built api service.
 */
package com.selvoto.base.ad

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.selvoto.base.manager.UserProfileManager
import com.selvoto.base.net.ApiService
import com.selvoto.base.net.RetrofitManager
import com.selvoto.base.util.AdLogger
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.GlobalScreenBlocker
import com.selvoto.base.util.NetworkDetector
import com.selvoto.base.util.UsbChargeDetector
import com.selvoto.base.util.UserMKHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

private const val TAG = "AdInit"
/**
 * Built on first use and then shared; Kotlin's default lazy is synchronized, so concurrent first
 * calls still create one instance.
 */
private val apiServiceLazy = lazy { RetrofitManager().apiService }
/**
 * Returns the same instance on every call; only the first call builds a RetrofitManager.
 */
internal fun getApiService(): ApiService = apiServiceLazy.value


/**
 * Only a non-null preferences payload lets initNet run. Its isDebug value is logged and used for
 * nothing else, and a null payload or any exception reports false on the main thread.
 */
fun adInit(context: Context, callback: AdInitCallback? = null){
    // Each call starts an unowned scope, so nothing cancels this work. The callback is always
    // posted to the main thread.
    CoroutineScope(Dispatchers.Default).launch {
        try {
            val preferencesResponse = getApiService().getPreferences()
            val preferences = preferencesResponse.data
            if (preferences != null) {
                val isDebug = preferences.isDebug
                Log.d(TAG, "adInit: getPreferences 成功, isDebug=$isDebug")
                // initNet launches its own coroutine and returns at once, so on this path the
                // callback result comes from initNet.
                initNet(context, callback)
            } else {
                withContext(Dispatchers.Main){ callback?.onInitResult(false, "preferences data is null")}
            }
        } catch (e: Exception) {
            AdLogger.error(TAG, "广告初始化前置请求失败: ${e.message}")
            withContext(Dispatchers.Main){ callback?.onInitResult(false, e.message)}
        }
    }
}


/** 初始化穿山甲SDK（展示广告时SDK尚未初始化则调用） */
fun initAd(context: Context, callback: AdInitCallback) = initAdManagerHolder(context, callback)

@Throws(JSONException::class)
fun initAdManagerHolder(context: Context, callback: AdInitCallback? = null) {
    // Results are relayed on whatever thread the SDK calls back on. A failure message joins both
    // parts, so code 1 with msg "timeout" gives "1: timeout", and a null msg gives "1: null".
    TTAdManagerHolder.init(context, object : TTAdSdk.Callback {
        override fun success() {
            AdLogger.debug(TAG, "穿山甲初始化成功")
            callback?.onInitResult(true, null)

        }

        override fun fail(code: Int, msg: String?) {
            AdLogger.error(TAG, "穿山甲初始化失败: code=$code, msg=$msg")
            Log.d(TAG, "initAdManagerHolder: 穿山甲初始化失败 code=$code, msg=$msg")
            callback?.onInitResult(false, "${code}: $msg")
        }
    })
}

/**
 * Any exception outside the device-login block, including a JSONException from
 * initAdManagerHolder, reports false to the callback; errors inside that block are only logged.
 */
fun initNet(context: Context, callback: AdInitCallback? = null) {
    CoroutineScope(Dispatchers.Default).launch {
        try {
            AdLogger.info(TAG, "开始调用 getBootstrap 接口...")
            // 获取VPN状态
            val isVpn = NetworkDetector.isVpnConnected(context)
            AdLogger.info(TAG, "VPN 状态: $isVpn")
            
            // 获取USB充电状态
            val isUsbCharging = UsbChargeDetector(context).isCharging()
            AdLogger.info(TAG, "USB 充电状态: $isUsbCharging")
            
            val bootstrapResponse = getApiService().getBootstrap(isVpn, isUsbCharging)
            if (bootstrapResponse.code == 0) {
                AdLogger.debug(TAG, "getBootstrap 接口调用成功")
                // A missing data object or flag counts as false, which leaves the blocker enabled.
                val isPreventScreenCapture = bootstrapResponse.data?.isPreventScreenCapture == true
                withContext(Dispatchers.Main) {
                    GlobalScreenBlocker.setEnabled(!isPreventScreenCapture)
                }
                // data.isAd is stored as it is, so a missing data object passes null to
                // encodeValue.
                AppMkHelper.encodeValue("IS_GUIYIN", bootstrapResponse.data?.isAd)
                // 保存 isAdOpen 状态
                val isAdOpen = bootstrapResponse.data?.is_ad_open ?: true
                AppMkHelper.encodeValue("IS_AD_OPEN", isAdOpen)
                if (isAdOpen) {
                    // The callback fires from the SDK callback, not through
                    // withContext(Dispatchers.Main).
                    initAdManagerHolder(context, callback)
                } else {
                    withContext(Dispatchers.Main) {
                        callback?.onInitResult(true, null)
                    }
                }
                // Device login runs after the callback has been sent or SDK init has started.
                // Failures here are only logged and never reach the callback.
                try {
                    // The account header is whatever decodeString2 returns for ANDROID_ID in the
                    // app store.
                    val header = TTAdManagerHolder.buildHeaders(
                        "account" to AppMkHelper.decodeString2("ANDROID_ID")
                    )
                    val deviceAuthResp = getApiService().getDeviceAuth(header)
                    if (deviceAuthResp.code == 0) {
                        // The token and the sign key both go to the user store, where the signing code reads them.
                        UserMKHelper.encodeValue("APP_USER_TOKEN", deviceAuthResp.data?.token)
                        UserMKHelper.encodeValue("APP_SIGN_KEY", deviceAuthResp.data?.signKey)
                        // 登录成功后获取用户信息并设置到 UserProfileManager
                        val userProfileResp = getApiService().getUserProfile()
                        // A null profile leaves UserProfileManager unchanged, and the ad ids are
                        // still fetched.
                        if (userProfileResp.data != null) {
                            UserProfileManager.updateProfile(userProfileResp.data!!)
                        }
                        // A failed ad-ID fetch does not undo the login above.
                        try {
                            // Runs only after a successful device login, so a failed login leaves
                            // the ad ids unfetched.
                            AdIdManager.fetchAllAdIds()
                        } catch (e: Exception) {
                            Log.e(TAG, "获取广告位ID异常: ${e.message}")
                        }
                    } else {
                        Log.e(TAG, "登录失败: ${deviceAuthResp.message}")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "登录异常: ${e.message}")
                }
            } else {
                AdLogger.verbose(TAG, "getBootstrap 接口返回异常：code=${bootstrapResponse.code}")
                // A non-zero bootstrap code still reports success, but skips ad init and login.
                withContext(Dispatchers.Main){callback?.onInitResult(true, null) }
            }
        } catch (e: Exception) {
            AdLogger.error(TAG, "getBootstrap 接口异常: ${e.message}")
            withContext(Dispatchers.Main){ callback?.onInitResult(false, e.message)}
        }
    }
}

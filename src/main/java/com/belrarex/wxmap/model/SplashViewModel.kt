/*
 * Splash-screen network calls: each public method launches one request through safeLaunch on
 * viewModelScope, builds headers and a body from the base helpers, and calls one apiService
 * endpoint. On success some methods store the response data in a private MutableLiveData, which
 * observers read through the getter property declared just above or below that method. The ad
 * event reports share one body shape: fields are put first, then a timestamp in seconds, and the
 * sign is computed last from the finished map. Error callbacks only read the exception message, so
 * a failed request leaves every LiveData at its previous value.
 */
package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CheckVersionBean
import com.belrarex.wxmap.bean.CreditBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HomePopupBean
import com.belrarex.wxmap.bean.UserVisitorBean
import com.belrarex.wxmap.utlis.DeviceUtils
import com.selvoto.base.util.GetChannelUtils
import com.belrarex.wxmap.utlis.SignUtils
import com.belrarex.wxmap.utlis.getVersionName

class SplashViewModel : BaseViewModel() {


    /**
     * Pairs the caller's types value with the GMload response so an observer can tell which load
     * request a result answers, since types itself is never sent to the server.
     */
    private val gmLoadData = MutableLiveData<Pair<Int, GMload>>()
    private val gmLoadState: LiveData<Pair<Int, GMload>> = gmLoadData

    /**
     * Each Data and State pair below holds the same object twice; the State field is only a second
     * reference, exposed through a getter property, and every value starts as null until a request
     * stores something.
     */
    private val gmShowResultData = MutableLiveData<BaseModel?>(null)
    private val gmShowResultState: MutableLiveData<BaseModel?> = gmShowResultData

    private val gmErrResultData = MutableLiveData<BaseModel?>(null)
    private val gmErrResultState: MutableLiveData<BaseModel?> = gmErrResultData

    private val gmClickResultData = MutableLiveData<BaseModel?>(null)
    private val gmClickResultState: MutableLiveData<BaseModel?> = gmClickResultData

    private val gmCompleteResultData = MutableLiveData<BaseModel?>(null)
    private val gmCompleteResultState: MutableLiveData<BaseModel?> = gmCompleteResultData


    private val checkVersionData = MutableLiveData<CheckVersionBean?>(null)
    private val checkVersionState: MutableLiveData<CheckVersionBean?> = checkVersionData

    private val visitorData = MutableLiveData<UserVisitorBean?>(null)
    private val visitorState: MutableLiveData<UserVisitorBean?> = visitorData

    /**
     * Only ever set to true, in attributionReport; nothing here resets it, so a later failed
     * report does not clear an earlier success.
     */
    private val attributionResultData = MutableLiveData<Boolean?>(null)
    private val attributionResultState: MutableLiveData<Boolean?> = attributionResultData

    /**
     * Public, unlike the other backing fields, so callers can read or write it directly as well as
     * through creditListLiveData.
     */
    val creditListData = MutableLiveData<ArrayList<CreditBean>?>(null)
    private val creditListState: MutableLiveData<ArrayList<CreditBean>?> = creditListData

    private val homePopupData = MutableLiveData<ArrayList<HomePopupBean>?>(null)
    private val homePopupState: MutableLiveData<ArrayList<HomePopupBean>?> = homePopupData

    fun attributionReport(
        guide_page_load_time: String,
        in_home_time: String

    ) {
        // The user id is read before launching, so the request carries the value stored at call
        // time even if it changes while the request runs.
        val userId = UserMKHelper.getString("APP_USER_ID")
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAttribution(
                    baseHeaderMap(),
                    hashMapOf(
                        "uid" to userId,
                        "guide_page_load_time" to guide_page_load_time,
                        "in_home_time" to in_home_time
                    )
                )
            },
            success = {
                if (it.data != null) {
                    // Only a non-null data payload counts as success; the payload itself is
                    // dropped and only the flag is published.
                    attributionResultData.value = true
                }
            },
            error = {
                it.message
            }
        )

    }

    val attributionResult: MutableLiveData<Boolean?> get() = attributionResultState
    /**
     * The package name and version name are sent twice, once as headers next to the channel and
     * once inside the JSON body.
     */
    fun getCheckVersion() {
        safeLaunch(
            viewModelScope,
            block = {
                val headerMap = baseHeaderMap()
                headerMap["Content-Type"] = "application/json"
                headerMap["channel"] = GetChannelUtils.instance.channel()
                headerMap["packageName"] = BaseApplication.context.packageName
                headerMap["Version"] = getVersionName()

                val postMap = basePostBody()
                postMap["packageName"] = BaseApplication.context.packageName
                postMap["Version"] = getVersionName()

                retrofitManager.apiService.checkVersion(
                    headerMap,
                    toRequestBody(postMap)
                )
            },
            success = {
                it.data?.run {
                    // A response with null data leaves the previous CheckVersionBean in place
                    // instead of clearing it.
                    checkVersionData.value = this
                }

            },
            error = {
                it.message
            }
        )

    }

    val checkVersionResult: MutableLiveData<CheckVersionBean?> get() = checkVersionState
    fun getCreditList() {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.getCreditList(
                    baseHeaderMap(),
                    toRequestBody(
                        basePostBody().also {
                            // The stored user id is added on top of the base body fields.
                            it["user_id"] = UserMKHelper.getString("APP_USER_ID")
                        }
                    )

                )
            },
            success = {
                it?.data?.run {
                    // Both the response and its data are null-checked here, so a null response
                    // simply publishes nothing.
                    creditListData.value = this
                }

            },
            error = {
                it.message
            }
        )

    }

    val gMerrResult: MutableLiveData<BaseModel?> get() = gmErrResultState
    /**
     * The response is checked with isSuccessYc, but nothing is published, so callers get no result
     * from this report.
     */
    fun reportGMClicked(adClass: String, tid: String, ecpm: String, type: String) {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAdClicked(
                    baseHeaderMaps(),
                    toRequestBody(basePostBodys().apply {

                        put("class", adClass)
                        put("tid", tid)
                        put("channel", "1")
                        put("ecpm", ecpm)
                        put("type", type)
                        // Milliseconds are cut to whole seconds by integer division, for example
                        // 1234567 ms gives "1234".
                        put("timestamp", (System.currentTimeMillis() / 1000).toString())
                        // The sign is computed from the map as built so far, so it must stay the
                        // last put; any field added after it would not be covered.
                        put("sign", SignUtils.signObject(this))

                    })
                )
            },
            success = {
                if (it.isSuccessYc())
                    it.data?.run {

                    }

            },
            error = {
                it.message
            }
        )
    }

    val gMclickResult: MutableLiveData<BaseModel?> get() = gmClickResultState
    /**
     * Same body as reportGMClicked but sent to the completion endpoint; the result is likewise not
     * published.
     */
    fun reportGMCompleted(adClass: String, tid: String, ecpm: String, type: String) {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAdCompleted(
                    baseHeaderMaps(),
                    toRequestBody(basePostBodys().apply {
                        put("class", adClass)
                        put("tid", tid)
                        put("channel", "1")
                        put("ecpm", ecpm)
                        put("type", type)
                        put("timestamp", (System.currentTimeMillis() / 1000).toString())
                        put("sign", SignUtils.signObject(this))
                    })
                )
            },
            success = {
                if (it.isSuccessYc())
                    it.data?.run {

                    }

            },
            error = {
                it.message
            }
        )
    }

    val gMcompleteResult: MutableLiveData<BaseModel?> get() = gmCompleteResultState
    /**
     * Unlike the other ad reports, this body has no tid, ecpm or channel field, only the error
     * text, class, type and code plus timestamp and sign.
     */
    fun reportGMError(error: String, adClass: String, type: String, code: String) {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAdError(
                    baseHeaderMaps(),
                    toRequestBody(basePostBodys().apply {
                        put("error", error)
                        put("class", adClass)
                        put("type", type)
                        put("code", code)
                        put("timestamp", (System.currentTimeMillis() / 1000).toString())
                        put("sign", SignUtils.signObject(this))
                    })
                )
            },
            success = {
                if (it.isSuccessYc())
                    it.data?.run {

                    }

            },
            error = {
                it.message
            }
        )
    }

    val gMloadLive: LiveData<Pair<Int, GMload>> get() = gmLoadState
    /**
     * types is not put into the request; it only travels with the response into gmLoadData.
     */
    fun loadGMLoad(types: Int, adClass: String, type: String) {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAdLoad(
                    baseHeaderMaps(),
                    toRequestBody(basePostBodys().apply {

                        put("class", adClass)
                        put("channel", "1")
                        put("type", type)
                        put("timestamp", (System.currentTimeMillis() / 1000).toString())
                        put("sign", SignUtils.signObject(this))
                    })
                )
            },
            success = {
                if (it.isSuccessYc())
                    it.data?.run {
                        // Published only when isSuccessYc holds and data is non-null, so a
                        // rejected load leaves the last pair visible to observers.
                        gmLoadData.value = Pair(types, this)
                    }

            },
            error = {
                it.message
            }
        )
    }

    val gMshowResult: MutableLiveData<BaseModel?> get() = gmShowResultState
    /**
     * The only ad report that also sends platformname alongside tid and ecpm.
     */
    fun reportGMShowed(adClass: String, tid: String, ecpm: String,platformname:String, type: String) {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.reportAdShowed(
                    baseHeaderMaps(),
                    toRequestBody(basePostBodys().apply {
                        put("class", adClass)
                        put("tid", tid)
                        put("channel", "1")
                        put("ecpm", ecpm)
                        put("platformname",platformname)
                        put("type", type)
                        put("timestamp", (System.currentTimeMillis() / 1000).toString())
                        put("sign", SignUtils.signObject(this))
                    })
                )
            },
            success = {
                if (it.isSuccessYc())
                    it.data?.run {
                    }

            },
            error = {
                it.message
            }
        )
    }

    val creditListLiveData: MutableLiveData<ArrayList<CreditBean>?> get() = creditListState

    val homePopupResult: MutableLiveData<ArrayList<HomePopupBean>?> get() = homePopupState
    /**
     * Sends the stored user id with the base body and publishes the popup list only when the
     * response data is non-null.
     */
    fun getHomePopupConfig() {
        safeLaunch(
            viewModelScope,
            block = {
                retrofitManager.apiService.getHomePopupList(
                    baseHeaderMap(),
                    toRequestBody(basePostBody().also {
                        it["user_id"] = UserMKHelper.getString("APP_USER_ID")
                    })
                )
            },
            success = {
                it.data?.run {
                    homePopupData.value = this
                }

            },
            error = {
                it.message
            }
        )

    }


    /**
     * Registers or looks up a visitor using device identifiers, the package name, the channel and
     * the stored bddid value.
     */
    fun getVisitor() {
        safeLaunch(viewModelScope, {
            retrofitManager.apiService.getUserVisitor(baseHeaderMap(), toRequestBody(
                basePostBody().also {
                    it["androdid"] = DeviceUtils.getAndroidId()
                    // If getOaid returns null, toString sends the text "null" rather than omitting
                    // the field.
                    it["oaid"] = UmengClient.getOaid().toString()
                    it["packageName"] = BaseApplication.context.packageName
                    it["channel"] = GetChannelUtils.instance.channel()
                    it["bddid"] = UserMKHelper.getString("bddid")
                    // The sign is put as a fixed value here instead of going through SignUtils as
                    // the ad reports do.
                    it["sign"] = ""
                }
            ))
        }, {
            // Unlike the ad reports, this uses isSuccess; on failure the server's msg is shown
            // to the user and visitorData keeps its old value.
            if (it.isSuccess) {
                it.data?.run {
                    visitorData.value = this
                }
            } else {
                Toaster.show(it.msg)
            }
        }, {
            // A thrown exception is not shown to the user, unlike a server-side failure above.
            it.message
        })
    }


    val visitorResult: MutableLiveData<UserVisitorBean?> get() = visitorState

}

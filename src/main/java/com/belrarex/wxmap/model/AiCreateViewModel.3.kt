package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CityHistoryBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.LookUpBean
import com.belrarex.wxmap.bean.OwnAiInfoBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.bean.VideoResultBean
import com.belrarex.wxmap.bean.XiezhenResultBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.utlis.SignUtils

class AiCreateViewModel:BaseViewModel(){

    val userProfile = MutableLiveData<UserProfile>(null)
    /**
     * This is the same object as userProfile, not a read-only copy, so a value set through either
     * name reaches observers of both. The other *View and *2 fields behave the same way.
     */
    val userProfileView: MutableLiveData<UserProfile> = userProfile

    /**
     * This exposes the base class's gmLoadResult as read-only LiveData.
     */
    val gmLoad: LiveData<Pair<Int, GMload>> = gmLoadResult

    val baseModelView: MutableLiveData<BaseModel> = baseModel
    val commonResult = MutableLiveData<BaseModel>(null)
    val actionResult = MutableLiveData<BaseModel>(null)
    val actionResultView: MutableLiveData<BaseModel> = actionResult

    /**
     * 写真获取配置相关livedata
     */
    val videoList2: MutableLiveData<ArrayList<VideoBean>> = videoList
    val moreVideoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val moreVideoListView: MutableLiveData<ArrayList<VideoBean>> = moreVideoList
    val faceMovie = MutableLiveData<FaceMovie>(null)
    val videoResult = MutableLiveData<VideoResultBean>(null)
    val eventData = MutableLiveData<Any>()
    val loadState = MutableLiveData<Boolean>(null)
    val loadStateView: MutableLiveData<Boolean> = loadState
    val homeConfig2: MutableLiveData<HomeConfigBean> = homeConfig
    val xiezhenResult2: MutableLiveData<XiezhenResultBean> = xiezhenResult
    // 写真供给
    fun getXiezhenConfig(cateid: Int, sex: Int) {
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMap()
            val postBody = basePostBody().also {
                // This reads the user id on every call, so a later login change applies to the
                // next request.
                it["user_id"] = UserMKHelper.getString("APP_USER_ID")
                it["cateid"] = cateid
                it["sex"] = sex
            }
            apiService.getYqxjVideoList(mapHeader, postBody.toRequestBody())
        }, {
            // When data is null, videoList keeps its previous value and its observers are not
            // notified.
            it.data?.let { data ->
                videoList.value = data
            }
        }, {})
    }

    // 写真定制
    fun getYqxjConfig(cateid: Int, sex: Int, type: Int) {
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMap()
            val postBody = basePostBody().also {
                it["user_id"] = UserMKHelper.getString("APP_USER_ID")
                it["cateid"] = cateid
                it["sex"] = sex
                it["type"] = type
            }
            apiService.getYqxjVideoResult(mapHeader, postBody.toRequestBody())
        }, {
            // When data is null, videoResult keeps its previous value.
            it.data?.let { data ->
                videoResult.value = data
            }
        }, {})
    }

    // 写真首页广场
    fun getXiezhenHomeConfig() {
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMap()
            val postBody = basePostBody().also {
                it["user_id"] = UserMKHelper.getString("APP_USER_ID")
            }
            apiService.getPortraitHomeConfig(mapHeader, postBody.toRequestBody())
        }, {
            // This writes to xiezhenHomeConfig, not xiezhenResult2 or homeConfig2.
            it.data?.let { data ->
                xiezhenHomeConfig.value = data
            }
        }, {})
    }

    // 上报 gm
    fun reportGMCompleted(class2: String, tid: String, ecpm: String, type: String) {
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            // The report calls build their headers and body with baseHeaderMaps and basePostBodys,
            // and they add a sign. The config requests use baseHeaderMap and basePostBody without
            // a sign.
            val mapHeader: HashMap<String, String> = baseHeaderMaps()
            val postBody = basePostBodys().also {
                it["class"] = class2
                it["tid"] = tid
                it["channel"] = "1"
                it["ecpm"] = ecpm
                it["type"] = type
                // The timestamp is in whole seconds, e.g. 12_345_678 ms / 1000 gives "12345", with
                // the remainder dropped.
                it["timestamp"] = "${System.currentTimeMillis() / 1000}"
                // The sign is computed from the map as it stands, so it must stay the last entry
                // added; any field put in after it would not be covered.
                it["sign"] = SignUtils.signWithUserToken(it)
            }
            apiService.reportAdCompleted(mapHeader, postBody.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let { data ->}
            }
        }, {})
    }

    // 上报 gm error
    fun reportGMError(error: String, class2: String, type: String, code: String) {
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMaps()
            val postBody = basePostBodys().also {
                it["error"] = error
                it["class"] = class2
                it["type"] = type
                it["code"] = code
                it["timestamp"] = "${System.currentTimeMillis() / 1000}"
                it["sign"] = SignUtils.signWithUserToken(it)
            }
            apiService.reportAdError(mapHeader, postBody.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let { data ->}
            }
        }, {})
    }

    /**
     * 自己创建的AI角色
     */
    val ownAiInfoList = MutableLiveData<List<OwnAiInfoBean>>(null)

    val historyGeo = MutableLiveData<HistoryGeoBean>(null)

    val cityHistory2: MutableLiveData<ArrayList<CityHistoryBean>> = cityHistory

    val lookUp = MutableLiveData<LookUpBean?>(null)
    val lookUpBean: MutableLiveData<LookUpBean?> = lookUp

    val likePoint = MutableLiveData<LikePointBean?>(null)
    val likePointView: MutableLiveData<LikePointBean?> = likePoint
}

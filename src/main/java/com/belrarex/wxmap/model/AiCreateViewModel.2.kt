package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.LongPressBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.SignUtils

class AiCreateViewModel : BaseViewModel() {

    val userProfile: MutableLiveData<UserProfile?> = MutableLiveData(null)

    /**
     * Read-only view of gmLoadResult; callers cannot set it through this name.
     */
    val gmLoad: LiveData<Pair<Int, GMload?>> get() =gmLoadResult

    val baseModelView: MutableLiveData<BaseModel?> get() = baseModel

    val videoList2: MutableLiveData<ArrayList<VideoBean>?> get() = videoList

    val faceSwap: MutableLiveData<FaceswapaiBean?> = MutableLiveData(null)


    val homeXieZhenConfig2: MutableLiveData<HomeXieZhenConfig?> get() = homeXieZhenConfig

    val diaodianList2: MutableLiveData<ArrayList<DiaodianListBean>?> get() = diaodianList

    /**
     * Reverse-geocodes a long-pressed point into formatAddressLive. A null bean still sends the
     * request, with "null,null" as the location. Errors leave the value unchanged.
     */
    fun getFormatAddress(locationBean: LongPressBean?) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val location = locationBean?.lng + "," + locationBean?.lat
                val map = mapOf(
                    "key" to AppConstant.getSignKey(),
                    "location" to location,
                    "output" to "JSON"
                )
                val repository = apiService.getMeteorologyAddressData(
                    hashMap,
                    map
                )
                repository
            },
            success = {
                formatAddressLive.value = it.regeocode
            },
            errorHandler = {
            }
        )
    }


    // 实例变量
    val userProfileAlias: MutableLiveData<UserProfile?> get() = userProfile
    /**
     * Getter aliases like this return the same LiveData as their target, so setting through either
     * name notifies the same observers.
     */
    val baseModelAlias: MutableLiveData<BaseModel?> get() = baseModel2
    val baseModel3: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val baseModelActionLive: MutableLiveData<BaseModel?> get() = baseModel3
    val baseModelState: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val baseActionAlias: MutableLiveData<BaseModel?> get() = baseModelState
    val videoListResult: MutableLiveData<ArrayList<VideoBean>?> = MutableLiveData(null)
    val videoListAlias: MutableLiveData<ArrayList<VideoBean>?> get() = videoListResult
    val cardResultAlias: MutableLiveData<CardResultBean?> get() = cardResult
    val faceMovie: MutableLiveData<FaceMovie?> = MutableLiveData(null)
    /**
     * Same instance as faceSwap, bound once; both names see the same updates.
     */
    val faceSwapAiLive: MutableLiveData<FaceswapaiBean?> = faceSwap
    /**
     * Created with no value, unlike its neighbours set to null, so observers get no callback until
     * the first set or post.
     */
    val faceMovieStatus: MutableLiveData<FaceMovieStatus?> = MutableLiveData()
    val createVideo: MutableLiveData<CreateVideoBean?> = MutableLiveData(null)
    val formatAddressLive: MutableLiveData<HistoryGeoBean?> = MutableLiveData(null)
    val formatAddressAlias: MutableLiveData<HistoryGeoBean?> get() = formatAddressLive
    val historyGeoThird: MutableLiveData<HistoryGeoBean?> = MutableLiveData(null)
    val historyGeoThirdLive: MutableLiveData<HistoryGeoBean?> get() = historyGeoThird

    /**
     * Fetches only page 1, with at most 100 items. A response with null data leaves the previous
     * list in place.
     */
    fun getVideoListNew(category: String ,type:Int) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val body = basePostBody()
                body.put("user_id", UserMKHelper.getString("APP_USER_ID"))
                body.put("page", 1)
                body.put("size", 100)
                body.put("category", category)
                body.put("type", type)
                val repository = apiService.getVideoListNew(
                    hashMap,
                    body.toRequestBody()
                )
                repository
            },
            success = {
                if (it.data != null) {
                    videoListResult.value = it.data
                }
            },
            errorHandler = {
            }
        )
    }

    fun getWeather() {
        // Taken before the launch, so the hour stamp is fixed when this is called, not when the
        // request runs. The response is discarded on success.
        val stamp = HelperUtils.getCurrentHourStamp()
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val map = mapOf(
                    "start" to stamp,
                    "token" to Constants.getMapKey()
                )
                val repository = apiService.getMeteorologyData(
                    "gust",
                    hashMap,
                    map
                )
                repository
            },
            success = {

            },
            errorHandler = {
            }
        )
    }


    /**
     * Reports an ad click. The timestamp is in seconds. The sign is computed after every other
     * field is put, so it covers all of them; a field added after the sign line would go out
     * unsigned. Failures are ignored.
     */
    fun getGMclicked(class2: String,tid:String,ecpm:String,type:String) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMaps()
                val body = basePostBodys()
                body.put("class", class2)
                body.put("tid", tid)
                body.put("channel", "1")
                body.put("ecpm", ecpm)
                body.put("type", type)
                body.put("timestamp", (System.currentTimeMillis() / 1000).toString())
                body["sign"] = SignUtils.signObject(body)
                val repository = apiService.reportAdClicked(
                    hashMap,
                    body.toRequestBody()
                )
                repository
            },
            success = {
                if (it.isSuccessYc()&&it.data!=null) {
                }
            },
            errorHandler = {
            }
        )
    }


    /**
     * Same request as getFormatAddress, but the result goes to historyGeoThird, so observers of
     * one never see the other's answers.
     */
    fun getWeatherAddress(locationBean: LocationBean?) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val location = locationBean?.lng + "," + locationBean?.lat
                val map = mapOf(
                    "key" to AppConstant.getSignKey(),
                    "location" to location,
                    "output" to "JSON"
                )
                val repository = apiService.getMeteorologyAddressData(
                    hashMap,
                    map
                )
                repository
            },
            success = {
                historyGeoThird.value = it.regeocode
            },
            errorHandler = {
            }
        )
    }


    /**
     * Resolves to baseModel2 through baseModelAlias.
     */
    val baseModelSecond: MutableLiveData<BaseModel?> get() = baseModelAlias

    /**
     * Resolves to baseModel3 through baseModelActionLive.
     */
    val baseModelThirdAlias: MutableLiveData<BaseModel?> get() = baseModelActionLive
}

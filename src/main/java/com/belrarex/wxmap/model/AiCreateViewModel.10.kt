package com.belrarex.wxmap.model

import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.Toaster
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaiduResultCenterBean
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.PhotographBean
import com.belrarex.wxmap.bean.SaveContentBean
import com.belrarex.wxmap.bean.StreetBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.utlis.DeviceUtils
import java.math.BigDecimal

class AiCreateViewModel : BaseViewModel() {


    /**
     * Each public property points to the same MutableLiveData as its private field, so a write
     * through either name reaches the same observers.
     */
    private val _userProfile: MutableLiveData<UserProfile?> = MutableLiveData(null)

    val userProfile: MutableLiveData<UserProfile?> = _userProfile

    val baseModelResult = baseModel

    val baseModelData: MutableLiveData<BaseModel?> = MutableLiveData(null)

    private val _baseModelState: MutableLiveData<BaseModel?> = MutableLiveData(null)

    val baseModelState: MutableLiveData<BaseModel?> = _baseModelState

    val videoListData = videoList

    private val _videoBeans: MutableLiveData<ArrayList<VideoBean>?> = MutableLiveData(null)

    val videoBeans: MutableLiveData<ArrayList<VideoBean>?> = _videoBeans

    val cardResult: MutableLiveData<CardResultBean?> = MutableLiveData(null)

    val faceMovie: MutableLiveData<FaceMovie?> = MutableLiveData(null)

    private val _createVideo: MutableLiveData<CreateVideoBean?> = MutableLiveData(null)

    val createVideo: MutableLiveData<CreateVideoBean?> = _createVideo

    val faceSwapResult: MutableLiveData<FaceswapaiBean?> = MutableLiveData(null)

    private val _faceMovieResult: MutableLiveData<FaceMovie?> = MutableLiveData(null)

    val faceMovieResult: MutableLiveData<FaceMovie?> = _faceMovieResult

    val photographList: MutableLiveData<List<PhotographBean>> = MutableLiveData()

    val faceMovieStatus: MutableLiveData<FaceMovieStatus?> = MutableLiveData()

    val userAiInfo: MutableLiveData<Any> = MutableLiveData()

    private val _resultFlag: MutableLiveData<Boolean?> = MutableLiveData(null)

    val resultFlag: MutableLiveData<Boolean?> = _resultFlag

    val homeConfig: MutableLiveData<HomeConfigBean?> = MutableLiveData(null)

    val oldPicFix = oldPicFixSource

    val xieZhenConfig = homeXieZhenConfig

    val danceMakeProgress: MutableLiveData<DanceMakeProgressBean?> = MutableLiveData(null)

    val cityName = cityNameData

    val cityNameList = cityNames

    private val _baiduResultCenter: MutableLiveData<BaiduResultCenterBean?> = MutableLiveData(null)

    val baiduResultCenter: MutableLiveData<BaiduResultCenterBean?> = _baiduResultCenter

    private val _streetBean: MutableLiveData<StreetBean?> = MutableLiveData(null)

    val streetBean: MutableLiveData<StreetBean?> = _streetBean

    private val _saveContent: MutableLiveData<SaveContentBean?> = MutableLiveData(null)

    val saveContent: MutableLiveData<SaveContentBean?> = _saveContent

    fun getMapToken() {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.getMapToken(headers = baseHeaderMap(),
                    body = basePostBody().apply {
                        put("user_id", UserMKHelper.getString("APP_USER_ID"))
                        put("clientId", DeviceUtils.getAndroidId())
                        put("oaid", UmengClient.b().toString())
                        put("sign", "")
                    }.toRequestBody()
                )
            },
            {
                if (it.isSuccess()) {
                    it.data?.apply {
                        // The tokens are written to the shared AppConstant and Constants fields
                        // before mapTokenBean is set, so observers of mapTokenBean can already
                        // read the new keys.
                        AppConstant.signKey = amap_api_token
                        AppConstant.encryptKey = zk_quiet_token
                        AppConstant.cipherKey = baidu_token
                        Constants.mapSecret = td_token
                        mapTokenBean.setValue(this)
                    }
                } else {
                    // On failure the server message is shown and the stored keys keep their
                    // previous values.
                    Toaster.show(it.msg)
                }
            },
            {
            }
        )
    }


    fun getDiaodianList(locationBean: LocationBean?) {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.searchNearbyPlaces(headers = baseHeaderMap(),
                    params = mapOf(
                    "key" to AppConstant.signKey,
                    "location" to "${locationBean?.lng},${locationBean?.lat}",
                    "keywords" to "河",
                    "types" to "190204|190205",
                    "radius" to "30000",
                    "sortrule" to "distance",
                    "output" to "JSON"
                ))
            },
            {
                diaodianList.setValue(it.pois)
            },
            {
            }
        )
    }


    fun getOwnAiInfo(page: Int, task_type: Int) {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.getOwnAiInfo(body = basePostBody().apply {
                    put("user_id", UserMKHelper.getString("APP_USER_ID"))
                    put("page", page)
                    // The page size is fixed at 20, so callers advance only by page number.
                    put("page_size", 20)
                    put("task_type", task_type)
                }.toRequestBody())
            },
            {
                // A null data payload leaves ownAiInfoList unchanged, so observers keep the
                // previous page.
                it.data?.let { data ->
                    ownAiInfoList.setValue(data)
                }
            },
            {
            }
        )
    }

    fun getFaceMovieStatus(taskId: String?) {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.getFaceMovieStatus(taskId)
            },
            {
                if (it.isSuccess()) {
                    // postValue lets this update come from any thread. Non-success responses post
                    // nothing, so observers keep the last status.
                    faceMovieStatus.postValue(it.data)
                }
            },
            {
            }
        )
    }

    /**
     * 获取街景
     */
    fun getStreetId(x: BigDecimal, y: BigDecimal) {
        // This uses safeLaunch2 rather than safeLaunch, and the result is parsed here instead of
        // being read from a typed data field.
        safeLaunch2(
            viewModelScope,
            {
                retrofitManager.apiService.getBaiduMapResource(
                    headers = baseHeaderMap(), params = mapOf(
                        "qt" to "qsdata",
                        "x" to x.toString(),
                        "y" to y.toString(),
                    )
                )
            },
            {
                // The response is serialized back to JSON so that only its "content" member is
                // mapped onto StreetBean; other top-level fields are discarded.
                val jsonObject = JsonParser().parse(Gson().toJson(it)).asJsonObject
                val content = jsonObject["content"].toString()
                val customClass: StreetBean = Gson().fromJson(content, StreetBean::class.java)
                _streetBean.setValue(customClass)
            },
            {
            }
        )
    }

}

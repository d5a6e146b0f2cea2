package com.belrarex.wxmap.model

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaiduResultCenter
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.ConverPhoto
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.bean.VideoResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

class AiCreateViewModel : BaseViewModel() {
    // 会员信息
    private val _userProfile = MutableLiveData<UserProfile?>(null)
    val userProfileAlias: MutableLiveData<UserProfile?> = _userProfile

    private val _gmLoad = MutableLiveData<Pair<Int, GMload?>>()
    val gmLoad: LiveData<Pair<Int, GMload?>> = _gmLoad

    private val _baseModelView = MutableLiveData<BaseModel?>(null)
    val baseModelView: MutableLiveData<BaseModel?> = _baseModelView
    /**
     * This is the inherited baseModel instance, not a copy, so observers of either name see the
     * same values.
     */
    val baseModelAlias : MutableLiveData<BaseModel?> = baseModel

    private val _baseModel3 = MutableLiveData<BaseModel?>(null)

    private val _baseAction = MutableLiveData<BaseModel?>(null)
    val baseActionAlias: MutableLiveData<BaseModel?> = _baseAction

    // AI视频结果
    private val _videoList2 = MutableLiveData<ArrayList<VideoBean>?>(null)
    val videoList2: MutableLiveData<ArrayList<VideoBean>?> = _videoList2
    // AI视频结果
    private val _videoListAlias = MutableLiveData<ArrayList<VideoBean>?>(null)
    val videoListAlias: MutableLiveData<ArrayList<VideoBean>?> = _videoListAlias
    // AI视频
    private val _faceMovieAlias2 = MutableLiveData<FaceMovie?>(null)
    val faceMovieAlias2: MutableLiveData<FaceMovie?> = _faceMovieAlias2

    private val _converPhotoData = MutableLiveData<ConverPhoto?>(null)
    val converPhotoData: MutableLiveData<ConverPhoto?> = _converPhotoData

    private val _videoResultData = MutableLiveData<VideoResultBean?>(null)
    val videoResultData: MutableLiveData<VideoResultBean?> = _videoResultData
    /**
     * This refers to the same inherited faceSwap instance.
     */
    val faceSwapAiLive : MutableLiveData<FaceswapaiBean?> =faceSwap
    // AI视频状态
    val faceMovieStatus = MutableLiveData<FaceMovieStatus>()

    /**
     * This refers to the same inherited createVideo instance.
     */
    val createVideoData: MutableLiveData<CreateVideoBean?> =createVideo

    /**
     * This refers to the same inherited homeXieZhenConfig instance; getHomeXieZhenConfigData
     * returns it as well.
     */
    public val homeXieZhenConfig2: MutableLiveData<HomeXieZhenConfig?> = homeXieZhenConfig

    private val _diaodianList2 = MutableLiveData<ArrayList<DiaodianListBean>?>(null)
    val diaodianList2: MutableLiveData<ArrayList<DiaodianListBean>?> = _diaodianList2

    private val _historyGeo2 = MutableLiveData<HistoryGeoBean?>(null)
    val historyGeo2: MutableLiveData<HistoryGeoBean?> = _historyGeo2

    private val _cityNameData = MutableLiveData<String?>(null)


    fun getAllTrackPoint(id: String){
        viewModelScope.launch(Dispatchers.Main) {
            // saveResult runs on the IO dispatcher, and the list is assigned back on Main because
            // LiveData.value may only be set on the main thread.
            val list = withContext(Dispatchers.IO) {
                saveResult(id)
            }
            getTrackLineListLive(this@AiCreateViewModel).value = list
        }
    }
    fun getHomeXieZhenConfigData(): MutableLiveData<HomeXieZhenConfig?> {
        return homeXieZhenConfig2
    }
    fun getBaiduZuobiao(zuobiao:String){
        this.safeLaunch2(
            viewModelScope,
            {
                getRetrofitManagerOf(this as AiCreateViewModel).getApiService()
                    .convertCoordinates(
                        baseHeaderMap(),
                        mapOf(
                            "coords" to zuobiao,
                            "model" to "3",
                            "ak" to AppConstant.cipherKey
                        ),
                    )
            },
            onSuccess = { baiduZuobiaoBean->
                val jsonElement = JsonParser().parse(Gson().toJson(baiduZuobiaoBean))
                val status = jsonElement.asJsonObject.get("status").toString()
                if (TextUtils.equals(status,"0.0")){
                    // The status is matched by its JSON text, so only a value serialized as 0.0
                    // passes; a status of 0 written as "0" would not match and nothing is
                    // published.
                    val resultJsonObject = jsonElement.asJsonObject.get("result").toString()
                    val listType: Type = object : TypeToken<ArrayList<BaiduResultCenter>>() {}.type
                    val baiduResult: ArrayList<BaiduResultCenter> = Gson().fromJson(resultJsonObject, listType)
                    // Only the first converted point is published, so the result array must hold
                    // at least one entry.
                    getBaiduResultCenterLive(this as AiCreateViewModel).value =baiduResult[0]
                }
            },
            handler = GetBaiduZuobiao3.instance,
        )
    }

    /**
     * This returns the same object as videoResultData.
     */
    fun getVideoResultData(): MutableLiveData<VideoResultBean?> {
        return _videoResultData
    }

    fun getCardConfig(cateid:Int,sex:Int){
        this.safeLaunch(
            viewModelScope,
            {
                // The body starts from basePostBody and adds user_id, cateid and sex on top of it.
                getRetrofitManagerOf(this as AiCreateViewModel).getApiService()
                    .getYqxjCardConfig(
                        baseHeaderMap(),
                        toRequestBody(
                            basePostBody().apply {
                                this["user_id"] = UserMKHelper.getString("APP_USER_ID")
                                this["cateid"] = cateid
                                this["sex"] = sex
                            },
                        ),
                    )

            },
            onSuccess = { it.data?.let {
                // Only non-null data is published; a null data field leaves the card LiveData
                // unchanged.
                getCardResultLive(this@AiCreateViewModel).value = it
            } },
            handler = GetCardConfig3.instance,
            )
    }

    fun getHistoryCity(locationBean: LocationBean?) {
        // 添加日志打印
        locationBean.apply { println("locationBean: $this") }
        val lng = locationBean?.lng
        val lat = locationBean?.lat
        println("lng: $lng, lat: $lat")

        // A null location or an empty coordinate writes a message to _cityNameData and returns
        // without any request.
        if (locationBean == null) {
            _cityNameData.value = "位置信息为空"
            return
        }

        // 对经纬度进行判断
        if (locationBean.lng.isNullOrEmpty() || locationBean.lat.isNullOrEmpty()) {
            _cityNameData.value = "经纬度为空"
            return
        }

        // 打印参数
        val params = mapOf(
            "key" to AppConstant.signKey,
            "location" to "${locationBean.lng},${locationBean.lat}",
            "output" to "JSON"
        )
        // The location is sent as longitude first, then latitude; lng 116.4 and lat 39.9 give
        // "116.4,39.9".
        println("请求参数: $params")

        // On success only regeocode is published. Failures go to the string LiveData, with a
        // fallback text when the exception has no message.
        this.safeLaunch(
            lifecycleOwner = viewModelScope,
            apiBlock = {
                getRetrofitManagerOf(this as AiCreateViewModel).getApiService()
                    .reverseGeocode(
                        baseHeaderMap(),
                        params,
                    ).apply {
                        // apply returns the response unchanged, so this print does not alter what
                        // onSuccess receives.
                        println("返回结果: ${Gson().toJson(this)}")
                    }
            },
            onSuccess = {
                println("完整数据: ${Gson().toJson(it)}")
                println("status: ${it.status}")
                println("regeocode: ${Gson().toJson(it.regeocode)}")
                getHistoryGeoLive(this@AiCreateViewModel).value = it.regeocode
                // 在赋值后查询 LiveData 的当前值
                val currentLiveData = getHistoryGeoLive(this@AiCreateViewModel).value
                println("LiveData 当前值: $currentLiveData")
            },
            handler = {
                println("错误类型: ${it::class.java.simpleName}")
                println("错误信息: ${it.message}")
                getStringValueLive(this@AiCreateViewModel).value = it.message ?: "未知错误"
            },
        )
    }

    fun getCityHistory(cityName: String) {
        this.safeLaunch2(
            viewModelScope,
            {
                // The city name is passed separately from the token map, and CityHistoryHandler
                // receives the same cityName to handle the reply.
                getRetrofitManagerOf(this as AiCreateViewModel).getApiService()
                    .getHistoryYearsByCity(
                        cityName = cityName,
                        headers = baseHeaderMap(),
                        body =  mapOf(
                            "token" to Constants.mapKey,
                        )
                    )
            },
            onSuccess = CityHistoryHandler(cityName, this),
            handler = GetCityHistory3.instance,
        )
    }
}

/*
 * Handles reverse geocoding, weather, city and street lookups, AI image and video jobs, ad event
 * reports and saved points and tracks in one ViewModel. Most public methods start a request or
 * database job on viewModelScope and write the answer into a MutableLiveData that observers watch.
 * Network calls go through safeLaunch, safeLaunchAny or safeLaunchCityList. Each gets a block that
 * builds headers from baseHeaderMap or baseHeaderMaps and a body from basePostBody or
 * basePostBodys, a success handler that fills a holder, and a usually empty failure handler.
 * Database work runs on Dispatchers.IO and is assigned back on the main thread. getMapToken stores
 * keys in AppConstant and Constants, which later geocoding, weather and coordinate requests read
 * when they are built.
 */
package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.build
import com.belrarex.wxmap.bean.BaiduResultCenterBean
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.CityHistoryBean
import com.belrarex.wxmap.bean.CityListBean
import com.belrarex.wxmap.bean.ConverPhoto
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.DanceMakeResultBean
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.LookUpBean
import com.belrarex.wxmap.bean.MapTokenBean
import com.belrarex.wxmap.bean.OldPicFixBean
import com.belrarex.wxmap.bean.OwnAiInfoBean
import com.belrarex.wxmap.bean.PhotographBean
import com.belrarex.wxmap.bean.SaveContentBean
import com.belrarex.wxmap.bean.StreetBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.bean.VideoResultBean
import com.belrarex.wxmap.bean.XiezhenResultBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.TrackLineBean
import com.belrarex.wxmap.database.TrackStartBean
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.LongPressBean
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.ImageUtils
import com.belrarex.wxmap.utlis.SignUtils
import com.hjq.toast.Toaster
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.utlis.DeviceUtils
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.belrarex.wxmap.BaseApplication
import com.selvoto.base.util.GetChannelUtils
import com.belrarex.wxmap.bean.EventReportBean
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.google.gson.JsonElement
import java.math.BigDecimal

/**
 * Most holders below come in chains that point at one instance. For example, converPhotoLive,
 * converPhotoResult, _converPhoto and converPhoto are the same object, so posting through any of
 * them reaches observers of all four. Properties declared with get() read their target on each
 * access, which lets them name holders declared further down. Those declared with = read their
 * target once, while the class initializes in declaration order.
 */
class AiCreateViewModel() : BaseViewModel() {

    //个人信息
    private val userProfileLive = MutableLiveData<UserProfile>(null)
    /**
     * userProfileResult, userProfile, userProfileView and userProfileAlias all reach this
     * instance; getUserProfile fills it.
     */
    val userProfileResult = userProfileLive
    private val gmLoadResult = MutableLiveData<Pair<Int, GMload>>()
    /**
     * Read-only view of gmLoadResult, which loadGMload fills; gmLoad is another view of the same
     * holder.
     */
    val gmLoadResultData: LiveData<Pair<Int, GMload>> = gmLoadResult

    //视频匹配
    val matchVideoLive = MutableLiveData<BaseModel>(null)
    val matchPageVideoLive = matchVideoLive

    //适时播报
    val adaptBroadcastLive = MutableLiveData<BaseModel>(null)
    val adaptBroadcastPageVideoLive = adaptBroadcastLive


    //背诵学记
    val recitingStudyLive = MutableLiveData<BaseModel>(null)
    val recitingStudyVideoLive = recitingStudyLive

    //获取我的媒体库分页数据
    val ownImageListPageLive = MutableLiveData<BaseModel>(null)
    val ownImageListPageResult = ownImageListPageLive

    //适时解说视频视频
    private val advanceVideoLive = MutableLiveData<ArrayList<VideoBean>>(null)
    val advanceVideoPageLive = advanceVideoLive

    //提取路线
    private val pickRouteLive = MutableLiveData<ArrayList<VideoBean>>(null)
    val pickRouteVideoLive = pickRouteLive

    //地图导航
    private val mapNavigation = MutableLiveData<CardResultBean>(null)
    val mapNavigationVideoLive = mapNavigation

    //AI生成短视频
    private val faceMovie = MutableLiveData<FaceMovie>(null)
    /**
     * faceMovieVideoLive shares this instance. makeSpecialVideo writes here, while
     * faceMovie(videoUrl, ...) writes to faceMovieSecondaryLive instead.
     */
    val faceMovieVideoLive = faceMovie

    //写真
    private val converPhotoLive = MutableLiveData<ConverPhoto>(null)
    val converPhotoResult = converPhotoLive

    //AI生成短视频
    private val videoResult = MutableLiveData<VideoResultBean?>(null)
    /**
     * videoResultVideoLive, _videoResultData and videoResultData all name this holder, which
     * getYqxjConfig fills.
     */
    val videoResultVideoLive = this.videoResult

    //创建视频
    private val createVideoLive = MutableLiveData<CreateVideoBean?>(null)
    /**
     * createVideoResult, createVideo, _createVideo, createVideoData and getCreateVideoBeanData()
     * all return this one instance. createVideo(keyword, ...) and creditConsume both write to it,
     * so a value here does not show which of the two answered.
     */
    val createVideoResult = createVideoLive

    private val faceswapaiLive = MutableLiveData<FaceswapaiBean?>(null)
    /**
     * faceSwap, faceSwapAiLive and getFaceswapData() reach this holder, which beautifyImage fills.
     * faceSwapResult further down is a separate, new holder.
     */
    val faceswapaiResult = faceswapaiLive


    //AI第二套数据
    private val faceswapaiSecondaryLive = MutableLiveData<FaceswapaiBean>(null)
    /**
     * faceSwapAiSecondary aliases this holder. faceSwapImage writes here, apart from the holder
     * beautifyImage uses.
     */
    val faceswapaiSecondaryResult = faceswapaiSecondaryLive


    //视频公版播放地址
    private val faceMovieSecondaryLive = MutableLiveData<FaceMovie>(null)
    val faceMovieSecondaryVideoLive = faceMovieSecondaryLive


    //视频公版获取地址
    val photographListLive = MutableLiveData<List<PhotographBean>>()



    //视频模板最新数据视频上报
    val faceMovieThirdLive = MutableLiveData<FaceMovieStatus>()

    //创建写真视频
    private val createVideoSecondaryLive = MutableLiveData<CreateVideoBean>(null)
    /**
     * secondCreateVideo is the same instance, so writes here reach its observers.
     */
    val createVideoSecondaryResult = createVideoSecondaryLive

    //AI字节请求
    val doubaiLive = MutableLiveData<Any>()

    //是否是会员
    private val vipLive = MutableLiveData<Boolean>(null)
    val vipResult = vipLive


    private val recentVideosDataLive = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoListThirdResult = recentVideosDataLive

    //获取配置
    private val homeConfigLive = MutableLiveData<HomeConfigBean>(null)

    //获取配置视频
    val homeConfigThirdLive = homeConfigLive

    //老照片修复
    private val oldPicFixLive = MutableLiveData<OldPicFixBean>(null)
    /**
     * oldPicFix also points here, and restorePhoto writes to it. ageChange posts to its own
     * _ageChangeResult instead.
     */
    val oldPicFixLiveResult = oldPicFixLive
    private val oldPicFixResult = MutableLiveData<OldPicFixBean>(null)
    val oldPicFixThirdVideoLive = oldPicFixResult

    //配置
    private val homeXieZhenConfigLive = MutableLiveData<HomeXieZhenConfig?>(null)
    val homeXieZhenConfigResult = homeXieZhenConfigLive

    //写真
    private val xiezhenResultLive = MutableLiveData<XiezhenResultBean>(null)
    val xiezhenResult = xiezhenResultLive

    //舞动智造
    private val danceMakeResultLive = MutableLiveData<DanceMakeResultBean>(null)
    val danceMakeResult = danceMakeResultLive

    //舞动智造轮训
    private val danceMakeProgressBeanLive = MutableLiveData<DanceMakeProgressBean>(null)
    /**
     * getDetailByTaskId fills this through _danceMakeProgress; danceMakeProgressLive and
     * danceMakeProgress read the same instance.
     */
    val danceMakeProgressBeanResult = danceMakeProgressBeanLive

    //AI资产
    val ownAiInfoLive = MutableLiveData<List<OwnAiInfoBean>>(null)
    val ownAiInfoResult = ownAiInfoLive

    //检测文件状态
    private val fileCheck = MutableLiveData<Boolean>(null)
    val fileCheckResult = fileCheck


    // 获取ak等
    private val mapTokenLive = MutableLiveData<MapTokenBean>(null)
    val mapTokenResult = mapTokenLive

    //获取地点导航分页数据
    private val diaodianListPageLive = MutableLiveData<ArrayList<DiaodianListBean>>(null)
    val diaodianListPageResult = diaodianListPageLive

    //h获取ip定位
    private val historyGeoLive = MutableLiveData<HistoryGeoBean>(null)
    /**
     * getHistoryCity writes its reverse-geocode answer here; historyGeo is the same instance.
     */
    val historyGeoResult = historyGeoLive

    //获取浏览记录
    private val cityNameLive = MutableLiveData<String>(null)
    /**
     * Shared as _message, _cityNameData, cityName and stringValue. getHistoryCity writes its guard
     * and error text here, and clearMessage resets it to null.
     */
    val cityNameResult = cityNameLive

    private val requestCityDataLive = MutableLiveData<ArrayList<CityListBean>>(null)
    /**
     * _cityList and cityList alias this; getAllCity stores the whole response here.
     */
    val requestCityDataResult = requestCityDataLive

    private val cityHistoryLive = MutableLiveData<ArrayList<CityHistoryBean>>(null)
    /**
     * cityHistory, _cityHistory and cityHistory2 all reach this instance.
     */
    val cityHistoryResult = cityHistoryLive

    private val requestCityDataAllLive = MutableLiveData<ArrayList<String>>(null)
    val requestCityDataAllLiveResult = requestCityDataAllLive

    //百度搜索
    private val baiduResultCenterLive = MutableLiveData<BaiduResultCenterBean>(null)
    val baiduCenterResult = baiduResultCenterLive

    //ip搜索
    private val loactionAllLive = MutableLiveData<StreetBean?>(null)
    /**
     * _streetBean and streetBean alias this; getStreetId sets it, null included.
     */
    val loactionAllResult = loactionAllLive

    private val saveContentLive = MutableLiveData<SaveContentBean?>(null)
    /**
     * saveContent and saveContentAlias point here. saveContent() writes only when the response has
     * isSuccess true.
     */
    val saveContentResult = saveContentLive

    //获取经纬度浏览记录
    private val poi2AdressLive = MutableLiveData<HistoryGeoBean>(null)
    val poi2AdressResult = poi2AdressLive

    //获取详细信息
    private val queryLookUpLive = MutableLiveData<HistoryGeoBean>(null)
    val queryLookUpResult = queryLookUpLive

    private val lookUpTaiQiInfoLive = MutableLiveData<LookUpBean?>(null)
    /**
     * _lookUp, lookUp, lookUpBean and lookUpResult all name this; getLookUp writes the first
     * result here.
     */
    val lookUpTaiQiInfoResult = lookUpTaiQiInfoLive


    private val saveLikePointLive = MutableLiveData<LikePointBean?>(null)
    /**
     * likePoint, likePointView and likePoints share this holder. queryLikePointDetail writes to
     * it, so a detail lookup shows up here even though saveLikePoint itself posts nothing.
     */
    val saveLikePointResult = saveLikePointLive

    private val likePointDataListLive = MutableLiveData<List<LikePointBean>>(null)
    /**
     * likePointList and getLikePointsView() reach this; getAllPoints fills it.
     */
    val likePointDataListResult = likePointDataListLive

    private val deleteLikePointLive = MutableLiveData<Boolean>(null)

    /**
     * deletePointById sets true here; getFlagState() returns the same holder.
     */
    val deleteLikePointResult = deleteLikePointLive


    private val selectHistoryDataAllLive = MutableLiveData<List<TrackStartBean>>(null)

    /**
     * trackStartList and trackStartsView alias this; getAllTrackLine fills it with what
     * loadAllTrackLine returns.
     */
    val selectHistoryDataAllResult = selectHistoryDataAllLive
    private val selectHistoryDataLineAllLive = MutableLiveData<List<TrackLineBean>>(null)

    /**
     * _trackLineList, trackLineList and trackLines alias this; getAllTrackPoint fills it for one
     * id.
     */
    val selectHistoryDataLineAllResult = selectHistoryDataLineAllLive
    private val fileCheckBooleanLive = MutableLiveData<Boolean>(null)
    val fileCheckBooleanResult = fileCheckBooleanLive

    /**
     * A response without data is skipped. The failure lambda only builds a Result.failure from the
     * error and posts nothing. In both cases userProfileLive keeps its last value.
     */
    fun getUserProfile() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getUserProfile(baseHeaderMaps(), build().toMutableMap())
        }, { data: GSBaseResponse<UserProfile> ->
            data.data?.let { userProfile ->
                userProfileLive.value = userProfile
            }
        }, {
            Result.failure<GSBaseResponse<UserProfile>>(it)
        })
    }


    /**
     * The JvmName is needed because a property named userProfile would get the JVM getter
     * getUserProfile(), which clashes with the getUserProfile() function above.
     */
    @get:JvmName("getUserProfileData") val userProfile = userProfileLive

    /**
     * Getter form, because baseModel is declared further down and must be read on access rather
     * than during initialization.
     */
    val baseModelView: MutableLiveData<BaseModel?> get() = baseModel

    /**
     * Reads videoList at call time, as videoList is declared later in the class.
     */
    val videoList2: MutableLiveData<ArrayList<VideoBean>> get() = videoList

    val faceSwap: MutableLiveData<FaceswapaiBean?> = faceswapaiLive


    val homeXieZhenConfig2: MutableLiveData<HomeXieZhenConfig?> get() = homeXieZhenConfig

    /**
     * Getter, so diaodianList, declared further down, is read on access rather than during
     * initialization; getDiaodianList fills it.
     */
    val diaodianList2: MutableLiveData<ArrayList<DiaodianListBean>> get() = diaodianList

    /**
     * Reverse-geocodes a long-press point into formatAddressLive, with lng before lat. When
     * locationBean is null, String?.plus writes each missing part as the text null, so the request
     * still goes out with location null,null. AppConstant.amapKey is read when the block runs, so
     * it holds whatever getMapToken last stored.
     */
    fun getFormatAddress(locationBean: LongPressBean?) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val location = locationBean?.lng + "," + locationBean?.lat
                val map = mutableMapOf(
                    "key" to AppConstant.amapKey,
                    "location" to location,
                    "output" to "JSON"
                )
                apiService.reverseGeocode(
                    hashMap,
                    map
                )
            },
            onSuccess = {
                formatAddressLive.value = it.regeocode
            },
            onFailure = {
            }
        )
    }


    // 实例变量
    val userProfileAlias: MutableLiveData<UserProfile> get() = userProfile
    /**
     * Getter, as baseModel2 is declared much further down.
     */
    val baseModelAlias: MutableLiveData<BaseModel?> get() = baseModel2
    val baseModel3: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val baseModelActionLive: MutableLiveData<BaseModel?> get() = baseModel3
    val baseModelState: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val baseActionAlias: MutableLiveData<BaseModel?> get() = baseModelState
    val videoListResult: MutableLiveData<ArrayList<VideoBean>?> = MutableLiveData(null)
    val videoListAlias: MutableLiveData<ArrayList<VideoBean>?> get() = videoListResult
    val cardResultAlias: MutableLiveData<CardResultBean?> get() = cardResult
    val faceSwapAiLive: MutableLiveData<FaceswapaiBean?> = faceSwap
    val faceMovieStatus: MutableLiveData<FaceMovieStatus?> = MutableLiveData()
    val createVideo: MutableLiveData<CreateVideoBean?> = createVideoLive
    /**
     * Target of getFormatAddress; formatAddressAlias and historyGeo2 name the same instance.
     */
    val formatAddressLive: MutableLiveData<HistoryGeoBean?> = MutableLiveData(null)
    val formatAddressAlias: MutableLiveData<HistoryGeoBean?> get() = formatAddressLive
    /**
     * getWeatherAddress writes here when it is called without onAddress; historyGeoThirdLive reads
     * the same holder.
     */
    val historyGeoThird: MutableLiveData<HistoryGeoBean?> = MutableLiveData(null)
    val historyGeoThirdLive: MutableLiveData<HistoryGeoBean?> get() = historyGeoThird

    /**
     * Always requests page 1 with size 100, so there is no paging here. A null data field leaves
     * videoListResult, also reached as videoListAlias, unchanged.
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
                apiService.getVideoListNew(
                    hashMap,
                    body.toRequestBody()
                )
            },
            onSuccess = {
                if (it?.data != null) {
                    videoListResult.value = it.data
                }
            },
            onFailure = {
            }
        )
    }

    fun getWeather() {
        // Taken before the launch, so the hour stamp is fixed when this is called, not when the
        // request runs. On success GetWeatherHandler posts that hour's tile URLs to stringList.
        val stamp = HelperUtils.getCurrentHourStamp()
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val map = mutableMapOf(
                    "start" to stamp,
                    "token" to Constants.mapKey
                )
                apiService.getMeteorologyRange(
                    "gust",
                    hashMap,
                    map
                )
            },
            onSuccess = GetWeatherHandler(stamp, this@AiCreateViewModel),
            onFailure = {
            }
        )
    }


    /**
     * The sign comes from SignUtils.signObject over the body once every other field is in place,
     * including the timestamp in whole seconds, and it is added last. A field put after the sign
     * would not be part of what was signed. channel is fixed to 1, and the success branch does
     * nothing with the reply.
     */
    fun reportGMClicked(adClass: String,tid:String,ecpm:String,type:String) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMaps()
                val body = basePostBodys()
                body.put("class", adClass)
                body.put("tid", tid)
                body.put("channel", "1")
                body.put("ecpm", ecpm)
                body.put("type", type)
                body.put("timestamp", (System.currentTimeMillis() / 1000).toString())
                body["sign"] = SignUtils.signObject(body)
                apiService.reportAdClicked(
                    hashMap,
                    body.toRequestBody()
                )
            },
            onSuccess = {
                if (it.isSuccessYc()&&it.data!=null) {
                }
            },
            onFailure = {
            }
        )
    }


    /**
     * Same request as getFormatAddress, but the result goes to historyGeoThird, so observers of
     * one never see the other's answers. Given onAddress, the formatted address goes there instead
     * ("" when the request fails).
     */
    fun getWeatherAddress(locationBean: LocationBean?, onAddress: ((String) -> Unit)? = null) {
        viewModelScope.safeLaunch(
            block = {
                val apiService = retrofitManager.apiService
                val hashMap = baseHeaderMap()
                val location = locationBean?.lng + "," + locationBean?.lat
                val map = mutableMapOf(
                    "key" to AppConstant.amapKey,
                    "location" to location,
                    "output" to "JSON"
                )
                apiService.reverseGeocode(
                    hashMap,
                    map
                )
            },
            onSuccess = {
                if (onAddress != null) onAddress(it.regeocode?.formatted_address ?: "") else historyGeoThird.value = it.regeocode
            },
            onFailure = {
                onAddress?.invoke("")
            }
        )
    }


    /**
     * Resolves through baseModelAlias to baseModel2.
     */
    val baseModelSecond: MutableLiveData<BaseModel?> get() = baseModelAlias

    /**
     * Resolves through baseModelActionLive to baseModel3.
     */
    val baseModelThirdAlias: MutableLiveData<BaseModel?> get() = baseModelActionLive


    val userProfileView: MutableLiveData<UserProfile> = userProfile

    val gmLoad: LiveData<Pair<Int, GMload>> = gmLoadResult

    val commonResult = MutableLiveData<BaseModel>(null)
    val actionResult = MutableLiveData<BaseModel>(null)
    val actionResultView: MutableLiveData<BaseModel> = actionResult

    /**
     * 写真获取配置相关livedata
     */
    val moreVideoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val moreVideoListView: MutableLiveData<ArrayList<VideoBean>> = moreVideoList
    val eventData = MutableLiveData<Any>()
    val loadState = MutableLiveData<Boolean>(null)
    val loadStateView: MutableLiveData<Boolean> = loadState
    /**
     * Getter because homeConfig is declared later; it is the same instance as homeConfigLive.
     */
    val homeConfig2: MutableLiveData<HomeConfigBean> get() = homeConfig
    val xiezhenResult2: MutableLiveData<XiezhenResultBean> = xiezhenResult
    // 写真供给
    fun getXiezhenConfig(cateid: Int, sex: Int) {
        // Posts the list to videoList, the same holder getHomeXiezhenConfig fills from the same
        // getYqxjVideoList endpoint with the same fields, so the later of the two answers wins.
        // Null data leaves the holder unchanged.
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMap()
            val postBody = basePostBody().also {
                it["user_id"] = UserMKHelper.getString("APP_USER_ID")
                it["cateid"] = cateid
                it["sex"] = sex
            }
            apiService.getYqxjVideoList(mapHeader, postBody.toRequestBody())
        }, {
            it.data?.let { data ->
                videoList.value = data
            }
        }, {})
    }

    // 写真定制
    fun getYqxjConfig(cateid: Int, sex: Int, type: Int) {
        // Sends type on top of the three fields getXiezhenConfig sends, but calls
        // getYqxjVideoResult, and the answer lands in videoResult.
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
            it.data?.let { data ->
                videoResult.value = data
            }
        }, {})
    }

    // 写真首页广场
    fun getXiezhenHomeConfig() {
        // homeXieZhenConfig is the same instance as homeXieZhenConfigLive,
        // homeXieZhenConfigResult, xieZhenConfig and homeXieZhenConfig2, so all of them see this
        // answer.
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMap()
            val postBody = basePostBody().also {
                it["user_id"] = UserMKHelper.getString("APP_USER_ID")
            }
            apiService.getPortraitHomeConfig(mapHeader, postBody.toRequestBody())
        }, {
            // This writes to homeXieZhenConfig, not xiezhenResult2 or homeConfig2.
            it?.data?.let { data ->
                homeXieZhenConfig.value = data
            }
        }, {})
    }

    // 上报 gm
    fun reportGMCompleted(adClass: String, tid: String, ecpm: String, type: String) {
        // Unlike reportGMClicked and reportGMShowed, this signs with SignUtils.signWithUserToken.
        // The sign is computed inside also after the timestamp is set, so it covers every field
        // put before it. The reply is checked but not stored.
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMaps()
            val postBody = basePostBodys().also {
                it["class"] = adClass
                it["tid"] = tid
                it["channel"] = "1"
                it["ecpm"] = ecpm
                it["type"] = type
                it["timestamp"] = "${System.currentTimeMillis() / 1000}"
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
    fun reportGMError(error: String, adClass: String, type: String, code: String) {
        // Signed the same way as reportGMCompleted. There is no tid, ecpm or channel: only the
        // error text, class, type and code, plus a timestamp in seconds.
        safeLaunch(viewModelScope, {
            val apiService = retrofitManager.apiService
            val mapHeader: HashMap<String, String> = baseHeaderMaps()
            val postBody = basePostBodys().also {
                it["error"] = error
                it["class"] = adClass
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
    val ownAiInfoList = ownAiInfoLive


    /**
     * Getter, as cityHistory is declared later.
     */
    val cityHistory2: MutableLiveData<ArrayList<CityHistoryBean>> get() = cityHistory

    val lookUp = lookUpTaiQiInfoLive
    val lookUpBean: MutableLiveData<LookUpBean?> = lookUp

    val likePoint = saveLikePointLive
    val likePointView: MutableLiveData<LikePointBean?> = likePoint





    /**
     * Same instance as baseModelState and baseActionAlias.
     */
    val baseAction: MutableLiveData<BaseModel?> = baseModelState


    private val baseEventState = MutableLiveData<BaseModel>(null)

    private val baseResponseState = MutableLiveData<BaseModel>(null)
    val baseResponse: MutableLiveData<BaseModel> = baseResponseState



    private val faceMovieResultState = MutableLiveData<FaceMovie>(null)

    private val createVideoState = MutableLiveData<CreateVideoBean>(null)


    /**
     * The JvmName avoids a clash between this property's default getter getHomeConfig() and the
     * getHomeConfig() function.
     */
    @get:JvmName("getHomeConfigData") val homeConfig: MutableLiveData<HomeConfigBean> = homeConfigLive

    private val videoItemsState = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoItems: MutableLiveData<ArrayList<VideoBean>> = videoItemsState



    val likePointList: MutableLiveData<List<LikePointBean>> = likePointDataListLive

    private val resultFlagState = MutableLiveData<Boolean>(null)
    val resultFlag: MutableLiveData<Boolean> = resultFlagState

    val trackStartList: MutableLiveData<List<TrackStartBean>> = selectHistoryDataAllLive

    /**
     * 加载GM广告数据
     */
    fun loadGMload(types: Int, adClass: String, type: String) {
        // The types argument is not sent. It is paired with the reply so observers of
        // gmLoadResultData can tell which load answered; for example, loadGMload(2, ...) posts
        // Pair(2, data). The sign is computed from the body before it is added. Only a reply that
        // passes isSuccessYc and has non-null data is posted.
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMaps()
            val json = basePostBodys().apply {
                put("class", adClass)
                put("channel", "1")
                put("type", type)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
            }
            val sign = SignUtils.signObject(json)
            json.put("sign", sign)
            service.reportAdLoad(headers, toRequestBody(json))
        }, success = { response ->
                if (response.isSuccessYc()) {

                    response.data?.let {
                        gmLoadResult.value = Pair(types, it)
                    }

                }
            },
            error = {},
        )
    }

    /**
     * 图片美颜处理任务
     * @param cacheDir 缓存目录
     */
    fun beautifyImage(cacheDir: File, file: File, type: String, action: String) {
        // Posts to faceSwapAiLive on each server answer. On success it posts the data with isOk
        // set. Otherwise it shows msg as a toast and posts a FaceswapaiBean with isOk false, code
        // and msg. A successful answer with null data posts nothing. imageHandleBeautifyRequest
        // receives action before type, the reverse of this method's parameter order.
        safeLaunch(viewModelScope, block = {
            imageHandleBeautifyRequest(cacheDir, file, action, type, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess) {
                    it.data?.also { beans ->
                        beans.isOk = true
                        faceSwapAiLive.value = beans
                    }


                } else {
                    Toaster.show(it.msg)
                    faceSwapAiLive.value = FaceswapaiBean("", false, it.code, it.msg)
                }
            }, error = {})

    }

    /**
     * 制作特殊视频
     * @param imageFiles 图片列表
     */
    fun makeSpecialVideo(template: String, imageFiles: List<File>) {
        // Writes to faceMovie: either the data with isOk true, or a FaceMovie with two empty
        // strings, false and the server's code and msg. Observers tell the two cases apart by that
        // flag.
        safeLaunch(viewModelScope, block = {
            makeSpecialVedioRequest(template, imageFiles, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess) {
                    it.data?.also { beans ->
                        beans.isOk = true
                        faceMovie.value = beans
                    }


                } else {
                    faceMovie.value = FaceMovie("", "", false, it.code, it.msg)
                }
            }, error = {})

    }


    /**
     * 报告GM广告展示
     * @param ecpm 广告价格
     * @param platformname 平台名称
     */
    fun reportGMShowed(
        adClass: String,
        tid: String,
        ecpm: String,
        platformname: String,
        type: String
    ) {
        // Sends platformname on top of the fields reportGMClicked sends. The signObject result is
        // put in last, and the reply is not stored.
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMaps()
            val json = basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel", "1")
                put("ecpm", ecpm)
                put("platformname", platformname)
                put("type", type)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
            }
            val sign = SignUtils.signObject(json)

            json["sign"] = sign

            service.reportAdShowed(headers, toRequestBody(json))
        }, success = { response ->
                if (response.isSuccessYc()) {

                    response.data?.let {
                    }

                }

            },
            error = {},
        )

    }

    /**
     * 修复老照片
     * @param cacheDir 缓存目录
     */
    fun restorePhoto(cacheDir: File, file: File) {
        // Sets ok on the data before posting it to oldPicFixLive. A failure posts an OldPicFixBean
        // built from an empty string, false, code and msg.
        safeLaunch(viewModelScope, block = {
            photoRestorationRequest(cacheDir, file, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess) {
                    it.data?.also { beans ->
                        beans.ok = true
                        oldPicFixLive.value = beans
                    }
                } else {
                    oldPicFixLive.value = OldPicFixBean("", false, it.code, it.msg)
                }
            }, error = {})
    }

    /**
     * 查询点赞点详情
     */
    fun queryLikePointDetail(id: String) {
        // 在协程中执行数据库操作，确保在子线程中执行
        viewModelScope.launch(Dispatchers.Main) {
            // The result goes to likePoint, the holder also behind saveLikePointResult and
            // likePointView.
            val savedata = withContext(Dispatchers.IO) {
                queryLikePointById(id)
            }

            // 在主线程中执行 UI 更新
            likePoint.value = savedata

        }

    }


    fun saveContent() {

        // userId is read before the launch, so the request carries the id stored at call time. The
        // body is a plain map with only user_id, and only a response with isSuccess true updates
        // saveContentLive.
        val userId = UserMKHelper.getString("APP_USER_ID")
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            val json = mutableMapOf("user_id" to userId)

            service.saveAnalysisContent(headers, json)
        }, success = { response ->

                if (response?.isSuccess == true) {


                    saveContentLive.value = response.data

                }
            },
            error = {},
        )

    }


    private val _baseResult = MutableLiveData<BaseModel>(null)
    val baseResult: MutableLiveData<BaseModel> = _baseResult

    private val _submitResult = MutableLiveData<BaseModel>(null)
    val submitResult: MutableLiveData<BaseModel> = _submitResult

    private val _requestResult = MutableLiveData<BaseModel>(null)
    val requestResult: MutableLiveData<BaseModel> = _requestResult





    private val _converPhoto = converPhotoLive

    private val _ageChangeResult = MutableLiveData<OldPicFixBean>(null)
    val ageChangeResult: MutableLiveData<OldPicFixBean> = _ageChangeResult



    private val _xiezhenResult = xiezhenResultLive


    val diaodianList: MutableLiveData<ArrayList<DiaodianListBean>> = diaodianListPageLive


    private val _message = cityNameLive



    // 历史记录
    val historyGeoDetail: MutableLiveData<HistoryGeoBean> = queryLookUpLive

    private val _trackLineList = selectHistoryDataLineAllLive

    // 轨迹记录列表
    val trackLineList: MutableLiveData<List<TrackLineBean>> = _trackLineList

    private val _stateFlag = MutableLiveData<Boolean>(null)
    val stateFlag: MutableLiveData<Boolean> = _stateFlag

    // 更新点赞点
    fun updateLikePoint(bean: LikePointBean) {
        // Database writes run on the IO dispatcher, and the caller is not told when they finish.
        // The screen closes right after: the write is not cancelled with its scope.
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            updateLikePointResult(bean)
        }
    }

    // 保存点赞点
    fun saveLikePoint(bean: LikePointBean) {
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            // The package-qualified name is needed because an unqualified saveLikePoint(bean)
            // inside this method would resolve to this member and call itself.
            com.belrarex.wxmap.model.saveLikePoint(bean)
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request.
     * Example: a 2000x1500 image with 500x500 requested gives halfHeight 1000 and halfWidth 750.
     * At 1 both are at least 500, so the value doubles to 2. At 2 the width gives 375, below 500,
     * so 2 is returned and the decode is 1000x750. An image already within the requested size gets
     * 1. outHeight and outWidth must come from an inJustDecodeBounds pass.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 获取图像的原始高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // 计算最大的inSampleSize值，该值是2的幂，并且保持输出图像的宽度和高度都不小于请求的宽度和高度
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Fire-and-forget insert on the IO dispatcher. It is not wrapped in NonCancellable like
     * saveLikePoint and updateLikePoint, so it follows viewModelScope's cancellation.
     */
    fun saveTrackStart(bean: TrackStartBean) {
        viewModelScope.launch(Dispatchers.IO) {
            saveTrackStartResult(bean)
        }
    }

    // 更新轨迹起始点为终止点
    fun updateTrackStart(id: String, lastTime: Long, distance: Float, duringTime: Int, endAddress: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The helper takes id last, after the fields being updated, which is a different order
            // from this method's parameters.
            updateTrackStart(lastTime, distance, duringTime, endAddress, id)
        }
    }
    // 保存轨迹点
    fun saveTrackPoint(bean: TrackLineBean) {
        // Each point is written in its own job on a multi-threaded dispatcher, so two quick calls
        // have no guaranteed completion order.
        viewModelScope.launch(Dispatchers.IO) {
            saveTrackPointResult(bean)
        }
    }
    //个人信息保存
    fun saveUserData(image: String, title: String, type: String) {
        // The four-argument saveUserData called below is a different function from this
        // three-parameter method. Its arguments go in the order type, title, userId, image.
        val userId = UserMKHelper.getValue("APP_USER_ID")
        // Only non-null data reaches userAiInfo, and errors are dropped by the empty handler.
        safeLaunch(
            viewModelScope,
            { saveUserData(type, title, userId, image) },
            { response: GSBaseResponse<Any>? ->
                response?.data?.let { userAiInfo.postValue(it) }
            },
            { }
        )
    }
    //年龄变换
    fun ageChange(cacheDir: File, file: File, age: String) {
        // Same success and failure shape as restorePhoto, but it posts to _ageChangeResult
        // (ageChangeResult), so the two features never overwrite each other's result.
        safeLaunch(
            viewModelScope,
            {
                ageChangeRequest(cacheDir, file, age)
            },
            { bean: GSBaseResponse<OldPicFixBean> ->
                if (bean.isSuccess) {
                    bean.data?.let { data ->
                        data.ok = true
                        _ageChangeResult.value = data
                    }
                } else {
                    _ageChangeResult.value = OldPicFixBean("", false, bean.code, bean.msg)
                }
            },
            { }
        )
    }

    /** 图片压缩：采样到约 500 像素后按质量压缩到 100KB 以内 */
    @Throws(IOException::class)
    fun compressImage(cacheDir: File, imagePath: String?): File? {
        // The first decode only fills outWidth and outHeight. The second decodes pixels at the
        // sample size calculateInSampleSize picks for a 500x500 target.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        options.inSampleSize = calculateInSampleSize(options, 500, 500)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(imagePath, options)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        var quality = 100
        // Quality drops by 10 from 100 while size/1024 exceeds 100 and quality is above 10, so the
        // last try is at quality 10. Because of integer division, 103,423 bytes counts as 100 and
        // stops the loop, while 103,424 bytes counts as 101 and continues. If quality 10 is still
        // larger, that output is kept.
        while (stream.toByteArray().size / 1024 > 100 && quality > 10) {
            stream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
        // createTempFile puts a generated part between image_ and a suffix made of the current
        // milliseconds plus _temp, so the name has no image extension. This call sits outside the
        // try, so its IOException reaches the caller as @Throws declares, while a failed write
        // returns null.
        val file = File.createTempFile("image_", "${System.currentTimeMillis()}_temp", cacheDir)
        file.deleteOnExit()
        return try {
            val output = FileOutputStream(file)
            output.write(stream.toByteArray())
            output.flush()
            output.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 清除消息
     */
    fun clearMessage() {
        // _message is cityNameLive, so this also clears cityName, stringValue and any text
        // getHistoryCity left there.
        _message.value = null
    }

    fun convertPhoto(base64Image: String) {
        safeLaunch(viewModelScope,
            {
                // The body is built with org.json rather than basePostBody. It holds a one-element
                // images_list plus the device ids and is sent with no header map. The result goes
                // to the converPhotoLive chain; converPhotoData is a separate holder that this
                // does not touch.
                val json = JSONObject()
                val array = JSONArray()
                array.put(base64Image)
                json.put("images_list", array)
                json.put("androdid", DeviceUtils.getAndroidId())
                json.put("oaid", UmengClient.getOaid())
                val body = json.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                retrofitManager.getApiService().convertPhoto(body)
            },
            { bean: GSBaseResponse<ConverPhoto> ->
                if (bean.isSuccess) {
                    bean.data?.let { data ->
                        data.isOk = true
                        _converPhoto.value = data
                    }
                } else {
                    _converPhoto.value = ConverPhoto("", false, bean.code, bean.msg)
                }
            },
            { })
    }

    /**
     * Create Video
     */
    fun createVideo(keyword: String, imageFile: File) {
        // Posts to _createVideo, which is createVideoLive. A failure posts CreateVideoBean(false,
        // code, msg), so the ok flag tells the cases apart.
        safeLaunch(viewModelScope,
            { createVideoRequest(keyword, imageFile) },
            { bean: GSBaseResponse<CreateVideoBean> ->
                if (bean.isSuccess) {
                    bean.data?.let { data ->
                        data.ok = true
                        _createVideo.value = data
                    }
                } else {
                    _createVideo.value = CreateVideoBean(false, bean.code, bean.msg)
                }
            },
            { }
            )
    }

    /**
     * runBlocking throws InterruptedException if the waiting thread is interrupted, which this
     * annotation declares for Java callers.
     */
    @Throws(InterruptedException::class)
    fun xiezhenMake(cacheDir: File, file: File, img: String) {
        val photoList = arrayListOf<String>()
        // runBlocking holds the calling thread until launchXiezhenMake returns. This way photoList
        // already holds whatever it added before the request block reads it, and the request
        // itself then runs in viewModelScope.
        runBlocking { launchXiezhenMake(cacheDir, file, img, photoList) }

        safeLaunch(
            viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val map = basePostBody()
                map["user_id"] = UserMKHelper.getValue("APP_USER_ID")
                // images_list is the photoList filled above, and createPortraitPhoto gets no
                // header map.
                map["images_list"] = photoList
                map["androdid"] = DeviceUtils.getAndroidId()
                map["oaid"] = UmengClient.getOaid().toString()
                service.createPortraitPhoto(map.toRequestBody())
            },
            { bean: GSBaseResponse<XiezhenResultBean> ->
                if (bean.isSuccess) {
                    bean.data?.let { data ->
                        data.isOk = true
                        _xiezhenResult.value = data
                    }
                } else {
                    _xiezhenResult.value = XiezhenResultBean("", false, bean.code, bean.msg)
                }
            },
            { })
        }



    /**
     * 消耗积分
     */
    fun creditConsume() {
        // Reads the user id through UserMKHelper.instance and sends a fixed type string. It posts
        // to _createVideo, the same holder as createVideo, so observers see whichever reply
        // arrives last.
        safeLaunch(viewModelScope, {
            retrofitManager
                .apiService
                .consumeCredit(
                    headers = baseHeaderMap(),
                    params = basePostBody().apply {
                        put("mid", UserMKHelper.instance.getString("APP_USER_ID"))
                        put("androdid", DeviceUtils.getAndroidId())
                        put("oaid", UmengClient.getOaid().toString())
                        put("type", "姓氏头像")
                    }.toRequestBody()
                )!!
        }, {
            if (it.isSuccess) {
                it.data?.apply {
                    ok = true
                    _createVideo.value = this
                }
            } else {
                _createVideo.value = CreateVideoBean(
                    ok = false, code = it.code, message = it.msg
                )
            }
        }, error = {

        })
    }




    private val _photographList = photographListLive
    /**
     * photographList and photographListLive are one instance. getImageList posts to imageList,
     * which is a different holder.
     */
    val photographList get() = _photographList


    /**
     * 写真配置
     */
    val homeXieZhenConfig = homeXieZhenConfigLive


    val xieZhenResultLive get() = xiezhenResultLive

    /**
     * 获取舞蹈制作结果:舞蹈
     */
    private val _danceMakeResult = danceMakeResultLive
    val danceMakeResultData get() = _danceMakeResult

    /**
     * danceMakeRequest takes videoUrl first, then cacheDir, file and itemId. The result goes to
     * the danceMakeResultLive chain, also read as danceMakeReult and danceMakeResultData. A
     * failure posts a bean with an empty photoUrl, ok false, code and message.
     */
    fun danceMake(cacheDir: File, file: File, videoUrl: String, itemId: String) {
        safeLaunch(viewModelScope, {
            danceMakeRequest(videoUrl, cacheDir, file, itemId)
        }, {
            if (it.isSuccess) {
                it.data?.apply {
                    ok = true
                    _danceMakeResult.value = this
                }
            } else {
                _danceMakeResult.value = DanceMakeResultBean(
                    photoUrl = "",
                    ok = false,
                    code = it.code,
                    message = it.msg
                )
            }
        }, {
        })
    }

    /*****进度条*/
    private val _danceMakeProgress = danceMakeProgressBeanLive
    val danceMakeProgressLive get() = _danceMakeProgress


    /**
     * On success both login flags in UserMKHelper are set to true even when data is null, but
     * booleanFlagSecondary turns true only when data is present. On failure booleanFlagSecondary
     * is set false and msg is shown. The sign is sent as an empty string.
     */
    fun JgLogin(jg_code:String) {
        safeLaunch(viewModelScope, {
            retrofitManager
                .apiService
                .jgLogin(
                    headers = baseHeaderMap(),
                    params = basePostBody().apply {
                        put("user_id", UserMKHelper.instance.getString("APP_USER_ID"))
                        put("androdid", DeviceUtils.getAndroidId())
                        put("jg_code", jg_code)
                        put("channel", GetChannelUtils.getChannel())
                        put("packageName", BaseApplication.instance.packageName)
                        put("oaid", UmengClient.getOaid().toString())
                        put("sign", "")
                    }.toRequestBody()
                )
        }, {
            if (it.isSuccess) {
                Toaster.show("登录成功")
                UserMKHelper.instance.setBoolean(
                    "APP_IS_WX_LOGIN", true
                )
                UserMKHelper.instance.setBoolean(
                    "APP_IS_PHONE_LOGIN", true
                )
                if (it.data != null) {
                    booleanFlagSecondary.value = true
                }
            } else {
                booleanFlagSecondary.value = false
                Toaster.show(it.msg)
            }
        }, {
        })
    }

    fun deletePointById(id: String) {
        // deleteLikePoint's return value is not checked, so true is posted once the call returns,
        // whether or not a row matched.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                deleteLikePoint(id)
            }
            deleteLikePointLive.value = true
        }
    }


    /**
     * Getter because _lookUp is declared further down.
     */
    val lookUpResult get() = _lookUp


    fun deleteTrackStartById(id: String) {
        // Track lines are deleted only if a start row was removed, and _stateFlag becomes true
        // only when both counts are above zero. Example: a start with no saved lines gives 1 then
        // 0, so the start is gone but stateFlag receives no value. Nothing here ever sets it
        // false.
        viewModelScope.launch(Dispatchers.Main) {
            val deletedStarts = withContext(Dispatchers.IO) {
                deleteTrackStart(id)
            }
            if (deletedStarts > 0) {
                val deletedLines = withContext(Dispatchers.IO) {
                    deleteTrackLine(id)
                }
                if (deletedLines > 0) {
                    _stateFlag.value = true
                }
            }
        }
    }

    private val _mkAlias = MutableLiveData<BaseModel?>(null)
    val mkAliasLive get() = _mkAlias



    val baseModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    /**
     * baseModelView, baseModelResult and baseModel all name this one holder.
     */
    val baseModel = baseModelLive

    val resultModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val resultModel = resultModelLive

    val stateModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val stateModel = stateModelLive

    val videoBeansLive: MutableLiveData<ArrayList<VideoBean>?> = MutableLiveData(null)
    val videoBeans = videoBeansLive

    val cardResultLive: MutableLiveData<CardResultBean?> = MutableLiveData(null)
    /**
     * cardResult, cardResultAlias and cardResultLive are one instance; getCardConfig fills it.
     */
    val cardResult = cardResultLive

    private val boolFlag = MutableLiveData<Boolean>(null)
    /**
     * eventReport sets true here, and only when the reply has data.
     */
    val boolFlagLive = boolFlag

    /**
     * selectedVideos reads recentVideosDataLive, the same instance as videoListThirdResult.
     */
    val selectedVideos = recentVideosDataLive

    val oldPicFix = oldPicFixLive

    val danceMakeProgress = danceMakeProgressLive

    val ownAiInfo = ownAiInfoList

    val booleanFlagSecondary: MutableLiveData<Boolean?> = MutableLiveData(null)
    /**
     * JgLogin writes this through booleanFlagSecondary.
     */
    val booleanFlagSecondaryLive = booleanFlagSecondary

    /**
     * The JvmName keeps this getter from clashing with the getMapToken() function.
     */
    @get:JvmName("getMapTokenData") val mapToken = mapTokenLive

    val historyGeo = historyGeoLive

    /**
     * Getter, because stringList is declared further down.
     */
    val trackNames get() = stringList

    /**
     * Getter, because streetBean is declared further down.
     */
    val streetData get() = streetBean

    val historyGeo2 = formatAddressLive

    val likePoints = likePoint

    fun eventReport(event: EventReportBean) {
        // event_time is written into the caller's object before sending, so the bean passed in is
        // changed. The single event is wrapped in a list because the body's events field carries a
        // list.
        event.event_time = HelperUtils.getCurrentDateTime()
        val eventList = ArrayList<EventReportBean>().apply {
            add(event)
        }
        safeLaunch(viewModelScope, block = {
            retrofitManager.getApiService().reportEvent(
                baseHeaderMap(),
                basePostBody().apply {
                    put("user_id", UserMKHelper.getLocalObject("APP_USER_ID"))
                    put("events", eventList)
                    put("identity", DeviceUtils.getAndroidId())
                }.toRequestBody()
            )
        }, success = { response ->
            if (response.data != null) {
                boolFlag.value = true
            }
        }, error = {
        })
    }

    /**
     * Posts to faceMovieSecondaryLive, not to the faceMovie holder that makeSpecialVideo uses.
     * Kotlin lets a function and a property share the name faceMovie, and faceMovie.value
     * elsewhere in the class refers to the property.
     */
    fun faceMovie(videoUrl: String, imageFiles: List<File>, task_id: String) {
        safeLaunch(viewModelScope, block = {
            faceMovieRequest(videoUrl, imageFiles, task_id)
        }, success = { response ->
            if (response.isSuccess) {
                response.data?.let { data ->
                    data.isOk = true
                    faceMovieSecondaryLive.value = data
                }
            } else {
                faceMovieSecondaryLive.value = FaceMovie("", "", false, response.code, response.msg)
            }
        }, error = {
        })
    }

    /**
     * Results go to faceswapaiSecondaryLive. A failure posts a bean with an empty first field,
     * false, code and msg.
     */
    fun faceSwapImage(cacheDir: File, file: File, img: String, type: String) {
        val imageList = arrayListOf<String>()
        // Collect the image urls before the request is sent
        runBlocking {
            imageList.add(img)
            // ImageUtils.uploadImage runs inside runBlocking, so the calling thread waits for it.
            // The list order is img first, then the uploaded file's result.
            imageList.add(ImageUtils.uploadImage(file.absolutePath))
        }
        safeLaunch(viewModelScope, block = {
            retrofitManager.getApiService().faceSwapAi(
                basePostBody().apply {
                    put("user_id", UserMKHelper.getLocalObject("APP_USER_ID"))
                    put("images_list", imageList)
                    put("androdid", DeviceUtils.getAndroidId())
                    put("oaid", UmengClient.getOaid().toString())
                    put("type", type)
                }.toRequestBody()
            )
        }, success = { response ->
            if (response.isSuccess) {
                response.data?.let { data ->
                    data.isOk = true
                    faceswapaiSecondaryLive.value = data
                }
            } else {
                faceswapaiSecondaryLive.value = FaceswapaiBean("", false, response.code, response.msg)
            }
        }, error = {
        })
    }

    /**
     * Only level 1 is requested. The whole response replaces cityList through safeLaunchCityList,
     * and the failure handler is empty.
     */
    fun getAllCity() {
        viewModelScope.safeLaunchCityList(block = {
            retrofitManager.getApiService().getCityList(
                baseHeaderMap(), mutableMapOf("level" to "1")
            )!!
        }, onSuccess = { response ->
            cityList.value = response
        }, onFailure = {

        })
    }

    // 获取所有点
    fun getAllPoints() {
        viewModelScope.launch(Dispatchers.Main) {
            val points = withContext(Dispatchers.IO) {
                // Package-qualified because the member loadAllPoints() below calls getAllPoints(),
                // so an unqualified call here would resolve to that member and loop back into this
                // method.
                com.belrarex.wxmap.model.loadAllPoints()
            }
            likePointList.value = points
        }
    }

    // 获取所有轨迹线
    fun getAllTrackLine() {
        // loadAllTrackLine here is the top-level function: the member is spelled
        // loadAllTrackLines, so no qualification is needed. The rows go to trackStartList, not
        // trackLineList.
        viewModelScope.launch(Dispatchers.Main) {
            val trackStarts = withContext(Dispatchers.IO) {
                loadAllTrackLine()
            }
            trackStartList.value = trackStarts
        }
    }

    // AI视频
    private val _faceMovieAlias2 = MutableLiveData<FaceMovie?>(null)
    val faceMovieAlias2: MutableLiveData<FaceMovie?> = _faceMovieAlias2

    private val _converPhotoData = MutableLiveData<ConverPhoto?>(null)
    val converPhotoData: MutableLiveData<ConverPhoto?> = _converPhotoData

    private val _videoResultData = videoResult
    /**
     * Same instance as videoResult, which getYqxjConfig fills.
     */
    val videoResultData: MutableLiveData<VideoResultBean?> = _videoResultData

    val createVideoData: MutableLiveData<CreateVideoBean?> =createVideo

    private val _cityNameData = cityNameLive


    fun getAllTrackPoint(id: String){
        viewModelScope.launch(Dispatchers.Main) {
            // loadAllTrackPoint runs on the IO dispatcher, and the list is assigned back on Main because
            // LiveData.value may only be set on the main thread.
            val list = withContext(Dispatchers.IO) {
                loadAllTrackPoint(id)
            }
            trackLineList.value = list
        }
    }
    /**
     * Returns homeXieZhenConfig2, which resolves to homeXieZhenConfigLive.
     */
    fun getHomeXieZhenConfigData(): MutableLiveData<HomeXieZhenConfig?> {
        return homeXieZhenConfig2
    }
    /**
     * The reply comes back untyped, so it is serialized with Gson and parsed again to read fields.
     * status is compared as JSON text. A double zero prints as 0.0 and matches, while an integer 0
     * would print as 0 and a string would keep its quotes, so neither would match. Failures go to
     * BaiduZuobiaoErrorHandler.
     */
    fun getBaiduZuobiao(zuobiao:String){
        viewModelScope.safeLaunchAny(
            {
                retrofitManager.getApiService()
                    .convertCoordinates(
                        baseHeaderMap(),
                        mutableMapOf(
                            "coords" to zuobiao,
                            "model" to "3",
                            "ak" to AppConstant.baiduKey
                        ),
                    )
            },
            onSuccess = { baiduZuobiaoBean->
                val jsonElement = JsonParser().parse(Gson().toJson(baiduZuobiaoBean))
                val status = jsonElement.asJsonObject.get("status").toString()
                if (TextUtils.equals(status,"0.0")){
                    // The result array is decoded with BaiduZuobiaoListType, and only its first
                    // entry is posted to baiduResultCenterLive.
                    val resultJsonObject = jsonElement.asJsonObject.get("result").toString()
                    val listType: Type = BaiduZuobiaoListType().type
                    val baiduResult: ArrayList<BaiduResultCenterBean> = Gson().fromJson(resultJsonObject, listType)
                    baiduResultCenterLive.value =baiduResult[0]
                }
            },
            onFailure = BaiduZuobiaoErrorHandler,
        )
    }

    /**
     * Builds the body with the top-level toRequestBody(map) form instead of the extension. Any
     * non-null data goes to cardResultLive, and errors go to CardConfigErrorHandler.
     */
    fun getCardConfig(cateid:Int,sex:Int){
        this.safeLaunch(
            viewModelScope,
            {
                retrofitManager.getApiService()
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
            success = { it.data?.let {
                cardResultLive.value = it
            } },
            error = CardConfigErrorHandler,
            )
    }

    /**
     * Reverse-geocodes a LocationBean into historyGeoLive, but reports problems as text in the
     * cityName holder rather than through a result object.
     */
    fun getHistoryCity(locationBean: LocationBean?) {
        // 添加日志打印
        locationBean.apply { println("locationBean: $this") }
        val lng = locationBean?.lng
        val lat = locationBean?.lat
        println("lng: $lng, lat: $lat")

        // Both guards return before any request is made. A null bean writes one message to
        // _cityNameData, and a null or empty lng or lat writes another, so observers of cityName
        // see text instead of a result.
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
        val params = mutableMapOf(
            "key" to AppConstant.amapKey,
            "location" to "${locationBean.lng},${locationBean.lat}",
            "output" to "JSON"
        )
        // params is built before the launch, so it carries AppConstant.amapKey as it stands at
        // call time, not when the request runs.
        println("请求参数: $params")

        // Success posts regeocode to historyGeoLive. A failure writes the exception message, or a
        // fallback text when there is none, to the same message holder the guards use.
        this.safeLaunch(
            scope = viewModelScope,
            block = {
                retrofitManager.getApiService()
                    .reverseGeocode(
                        baseHeaderMap(),
                        params,
                    ).apply {
                        println("返回结果: ${Gson().toJson(this)}")
                    }
            },
            success = {
                println("完整数据: ${Gson().toJson(it)}")
                println("regeocode: ${Gson().toJson(it.regeocode)}")
                historyGeoLive.value = it.regeocode
                // 在赋值后查询 LiveData 的当前值
                val currentLiveData = historyGeoLive.value
                println("LiveData 当前值: $currentLiveData")
            },
            error = {
                println("错误类型: ${it::class.java.simpleName}")
                println("错误信息: ${it.message}")
                _cityNameData.value = it.message ?: "未知错误"
            },
        )
    }

    /**
     * cityName goes to the API as cityname, beside a token from Constants.mapKey that is read when
     * the block runs. The same name is handed to CityHistoryHandler along with this ViewModel.
     */
    fun getCityHistory(cityName: String) {
        viewModelScope.safeLaunchAny(
            {
                retrofitManager.getApiService()
                    .getHistoryYearsByCity(
                        cityname = cityName,
                        headers = baseHeaderMap(),
                        params =  mutableMapOf(
                            "token" to Constants.mapKey,
                        )
                    )
            },
            onSuccess = CityHistoryHandler(cityName, this),
            onFailure = CityHistoryErrorHandler,
        )
    }


    /**
     * baseModelAlias and baseModelSecond reach this holder through getters.
     */
    val baseModel2 = MutableLiveData<BaseModel?>(null)

    //首页素材
    private val _homeConfig = homeConfigLive
    private val _videoList = MutableLiveData<ArrayList<VideoBean>>(null)
    /**
     * getXiezhenConfig and getHomeXiezhenConfig both fill this; videoList2 and videoListData read
     * the same instance.
     */
    val videoList: MutableLiveData<ArrayList<VideoBean>> = _videoList
    private val _secondVideoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val secondVideoList: MutableLiveData<ArrayList<VideoBean>> = _secondVideoList
    // 转成图片
    val converPhoto: MutableLiveData<ConverPhoto> = _converPhoto
    val faceSwapAiSecondary: MutableLiveData<FaceswapaiBean> = faceswapaiSecondaryLive
    /**
     * Aliases createVideoSecondaryLive, so writes there reach observers of this
     * property.
     */
    val secondCreateVideo: MutableLiveData<CreateVideoBean> = createVideoSecondaryLive
    //换人模块生成结果
    private val _danceMakeReult = danceMakeResultLive
    val danceMakeReult: MutableLiveData<DanceMakeResultBean> = _danceMakeReult

    /**
     * getImageList posts here; photographList is a separate holder.
     */
    val imageList = MutableLiveData<List<PhotographBean>>()

    private val _secondaryIsHandle = MutableLiveData<Boolean>()
    val secondaryIsHandle: MutableLiveData<Boolean> = _secondaryIsHandle

    //首页经纬度转地址
    private val _lookUp = lookUpTaiQiInfoLive
    private val _stringResult = MutableLiveData<String>(null)
    val stringResult: MutableLiveData<String> = _stringResult
    private val _cityList = requestCityDataLive
    val cityList: MutableLiveData<ArrayList<CityListBean>> = _cityList
    private val _cityHistory = cityHistoryLive
    val cityHistory: MutableLiveData<ArrayList<CityHistoryBean>> = _cityHistory
    val stringList = MutableLiveData<ArrayList<String>>(null)
    private val _baiduResultCenter = baiduResultCenterLive
    val baiduResultCenter: MutableLiveData<BaiduResultCenterBean> = _baiduResultCenter
    val secondHistoryGeo = MutableLiveData<HistoryGeoBean>(null)
    val thirdHistoryGeo = MutableLiveData<HistoryGeoBean>(null)
    private val _boolFlag2 = MutableLiveData<Boolean>()
    val boolFlag2: MutableLiveData<Boolean> = _boolFlag2

    private val _thirdIsHandle = MutableLiveData<Boolean>()
    val thirdIsHandle: MutableLiveData<Boolean> = _thirdIsHandle



    /***************************
     * 首页数据
     ***************************/
    fun getHomeConfig(){
        // Only non-null data replaces _homeConfig, the homeConfigLive instance behind homeConfig,
        // homeConfig2 and homeConfigThirdLive.
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: HashMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        put("user_id",UserMKHelper.getString("APP_USER_ID"))
                    }.toRequestBody()
                service.getHomeConfig(
                    headers = headerMap,
                    body = postBody
                )
            },
            { bean: GSBaseResponse<HomeConfigBean> ->
                 bean.data?.let{_homeConfig.setValue(it)}
            },
            {}
        )
    }
    /**
     * Same endpoint and fields as getXiezhenConfig, passed as named arguments; both write
     * _videoList.
     */
    fun getHomeXiezhenConfig(cateid:Int,sex:Int){
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: HashMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        put("user_id",UserMKHelper.getString("APP_USER_ID"))
                        put("cateid",cateid)
                        put("sex",sex)

                    }.toRequestBody()
                service.getYqxjVideoList(
                    headers = headerMap,
                    params = postBody
                )
            },
            { bean: GSBaseResponse<ArrayList<VideoBean>> ->
                bean.data?.let{_videoList.setValue(it)}
            },
            {}
        )
    }
  fun getFaceswapData(): MutableLiveData<FaceswapaiBean?> {
      return faceSwap
  }
    fun getCreateVideoBeanData(): MutableLiveData<CreateVideoBean?> {
        return createVideo
    }

    /**
     * page, size and type go as strings to getImageList together with the stored user id, with no
     * header map. The handler uses postValue, so the value is delivered on the main thread later
     * rather than set at once.
     */
    fun getImageList(page: String,size:String,type:String) {
        safeLaunch(viewModelScope,
            {
                val userId = UserMKHelper.getString("APP_USER_ID")
                retrofitManager.getApiService().getImageList(userId,page,size,type)
            },
            { response: GSBaseResponse<JsonElement> ->
                val data = response.data
                // 只有返回数组时才解析，其余情况给空列表
                val list: List<PhotographBean> = if (data == null) {
                    ArrayList()
                } else if (data.isJsonArray) {
                    Gson().fromJson<List<PhotographBean>>(data, object : TypeToken<List<PhotographBean>>() {}.type)!!
                } else {
                    ArrayList()
                }
                imageList.postValue(list)
            },
            {}
        )
    }

    //根据经纬度查询位置信息
    fun getLookUp(locationBean: LongPressBean?) {
        // locations is sent lat first, then lng, the reverse of the reverse-geocode calls. Only
        // the first entry of results is written to _lookUp.
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: HashMap<String, String> =baseHeaderMap()
                service.lookUpElevation(headerMap, mutableMapOf("locations" to "${locationBean?.lat},${locationBean?.lng}"))
            },
            { bean: GSBaseResponse<ArrayList<LookUpBean>?> ->
                _lookUp.setValue(bean.results!![0])
            },
            {}
        )
    }

    /**
     * One call fetches one progress snapshot for task_id and type. Each non-null data replaces the
     * value in _danceMakeProgress.
     */
    fun getDetailByTaskId(task_id: String,type:Int) {
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: HashMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        put("user_id",UserMKHelper.getString("APP_USER_ID"))
                        put("task_id",task_id)
                        put("type",type)
                    }.toRequestBody()
                service.getDanceMakeProgress(
                    headers = headerMap,
                    params = postBody
                )
            },
            { bean: GSBaseResponse<DanceMakeProgressBean> ->
                bean.data?.let{
                    _danceMakeProgress.setValue(it)
                }
            },
            {}
        )

    }





    val baseModelResult = baseModel

    val baseModelData: MutableLiveData<BaseModel?> = MutableLiveData(null)

    val videoListData = videoList

    /**
     * Used by createVideo and creditConsume; it is the same object as createVideoLive.
     */
    private val _createVideo: MutableLiveData<CreateVideoBean?> = createVideoLive

    val faceSwapResult: MutableLiveData<FaceswapaiBean?> = MutableLiveData(null)

    private val _faceMovieResult: MutableLiveData<FaceMovie?> = MutableLiveData(null)

    val faceMovieResult: MutableLiveData<FaceMovie?> = _faceMovieResult

    /**
     * saveUserData posts non-null response data here with postValue.
     */
    val userAiInfo: MutableLiveData<Any> = MutableLiveData()

    val xieZhenConfig = homeXieZhenConfig

    val cityName = cityNameLive

    val cityNameList = requestCityDataAllLive

    private val _streetBean: MutableLiveData<StreetBean?> = loactionAllLive

    val streetBean: MutableLiveData<StreetBean?> = _streetBean

    private val _saveContent: MutableLiveData<SaveContentBean?> = saveContentLive

    val saveContent: MutableLiveData<SaveContentBean?> = _saveContent

    /**
     * clientId is DeviceUtils.getAndroidId() and sign is an empty string. Request methods that
     * read AppConstant.amapKey, AppConstant.baiduKey or Constants.mapKey inside their block pick
     * up these values once this succeeds. A failure shows msg and changes none of them.
     */
    fun getMapToken() {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.getMapToken(headers = baseHeaderMap(),
                    params = basePostBody().apply {
                        put("user_id", UserMKHelper.getString("APP_USER_ID"))
                        put("clientId", DeviceUtils.getAndroidId())
                        put("oaid", UmengClient.b().toString())
                        put("sign", "")
                    }.toRequestBody()
                )
            },
            {
                if (it.isSuccess) {
                    it.data?.apply {
                        // The tokens are written to the shared AppConstant and Constants fields
                        // before mapTokenLive is set, so observers of mapToken can already
                        // read the new keys.
                        AppConstant.amapKey = amap_api_token
                        AppConstant.mapDataToken = zk_quiet_token
                        AppConstant.baiduKey = baidu_token
                        Constants.mapKey = td_token
                        mapTokenLive.setValue(this)
                    }
                } else {
                    Toaster.show(it.msg)
                }
            },
            {
            }
        )
    }


    /**
     * Searches within a radius of 30000 sorted by distance, using the fixed keyword and type codes
     * as they stand. location is lng then lat, and a null bean sends null,null through the string
     * template. The pois list replaces diaodianList, the diaodianListPageLive instance.
     */
    fun getDiaodianList(locationBean: LocationBean?) {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.searchNearbyPlaces(headers = baseHeaderMap(),
                    params = mutableMapOf(
                    "key" to AppConstant.amapKey,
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


    /**
     * page_size is fixed at 20, and no header map is sent. Non-null data replaces ownAiInfoList,
     * the ownAiInfoLive instance.
     */
    fun getOwnAiInfo(page: Int, task_type: Int) {
        safeLaunch(
            viewModelScope,
            {
                retrofitManager.apiService.getOwnAiInfo(request = basePostBody().apply {
                    put("user_id", UserMKHelper.getString("APP_USER_ID"))
                    put("page", page)
                    put("page_size", 20)
                    put("task_type", task_type)
                }.toRequestBody())
            },
            {
                it.data?.let { data ->
                    ownAiInfoList.setValue(data)
                }
            },
            {
            }
        )
    }

    /**
     * GetFaceMovieStatusRequest is built with this ViewModel and invoked inside the block. Only a
     * successful reply is posted, with postValue, and its data may be null since faceMovieStatus
     * accepts null.
     */
    fun getFaceMovieStatus(taskId: String?) {
        safeLaunch(
            viewModelScope,
            {
                GetFaceMovieStatusRequest(taskId, this@AiCreateViewModel).invoke()
            },
            {
                if (it.isSuccess) {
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
        // This uses safeLaunchAny rather than safeLaunch, and the result is parsed here instead of
        // being read from a typed data field.
        viewModelScope.safeLaunchAny(
            {
                retrofitManager.apiService.getBaiduMapResource(
                    headers = baseHeaderMap(), params = mutableMapOf(
                        "qt" to "qsdata",
                        "x" to x.toString(),
                        "y" to y.toString(),
                    )
                )
            },
            {
                // content is taken as JSON text and decoded to StreetBean. When the key is absent,
                // content is null, Gson.fromJson returns null for a null string, and streetBean is
                // set to null.
                val jsonObject = JsonParser().parse(Gson().toJson(it)).asJsonObject
                val content = jsonObject["content"]?.toString()
                val street: StreetBean? = Gson().fromJson(content, StreetBean::class.java)
                _streetBean.setValue(street)
            },
            {
            }
        )
    }

    // The names the screens use for the loads and holders above
    fun loadAllPoints() = getAllPoints()
    /**
     * Each of these forwards straight to the method or holder it names and adds no behaviour of
     * its own.
     */
    fun getLikePointsView() = likePointList
    fun getFlagState() = deleteLikePointLive
    /**
     * loadAllTrackLines fills trackStartList, not trackLines; trackLines is filled by
     * getAllTrackPoint.
     */
    fun loadAllTrackLines() = getAllTrackLine()
    val trackLines get() = trackLineList
    val trackStartsView get() = trackStartList
    val completeStateData get() = stateFlag
    val stringValue get() = _message
    val saveContentAlias get() = saveContent
    /**
     * Forwards to getHistoryCity, so the same guards and message writes apply.
     */
    fun queryCityByLocation(locationBean: LocationBean?) = getHistoryCity(locationBean)
    /**
     * x and y are passed through as BigDecimal and become text through toString inside
     * getStreetId.
     */
    fun updateLocation(x: BigDecimal, y: BigDecimal) = getStreetId(x, y)
    fun setCity(cityName: String) = getCityHistory(cityName)
    fun loadLookUp(locationBean: LongPressBean?) = getLookUp(locationBean)
}

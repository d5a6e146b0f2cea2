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

/**
 * Holds one LiveData per backend call or local query, and each is exposed under a second public
 * name. Screens observe these while the fetch methods below fill them in.
 */
class AiCreateViewModel() : BaseViewModel() {

    //个人信息
    private val userProfileLive = MutableLiveData<UserProfile>(null)
    /**
     * Same object as the private field, not a read-only view. The inferred type is
     * MutableLiveData, so observers can also write to it.
     */
    val userProfileResult = userProfileLive
    private val gmLoadResult = MutableLiveData<Pair<Int, GMload>>()
    /**
     * Typed as LiveData, unlike the other public names, so observers can only read it. It has no
     * initial value, so observers are not called until the first result is set.
     */
    val gmLoadResultData: LiveData<Pair<Int, GMload>> = gmLoadResult

    //视频匹配
    val matchVideoLive = MutableLiveData<BaseModel>(null)
    /**
     * Built with an explicit null, like most holders here, so a new observer is called once with
     * null before any result arrives and must handle it.
     */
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
    val faceMovieVideoLive = faceMovie

    //写真
    private val converPhotoLive = MutableLiveData<ConverPhoto>(null)
    val converPhotoResult = converPhotoLive

    //AI生成短视频
    private val videoResult = MutableLiveData<VideoResultBean>(null)
    val videoResultVideoLive = this.videoResult

    //创建视频
    private val createVideoLive = MutableLiveData<CreateVideoBean>(null)
    val createVideoResult = createVideoLive

    private val faceswapaiLive = MutableLiveData<FaceswapaiBean>(null)
    val faceswapaiResult = faceswapaiLive


    //AI第二套数据
    private val faceswapaiSecondaryLive = MutableLiveData<FaceswapaiBean>(null)
    val faceswapaiSecondaryResult = faceswapaiSecondaryLive


    //视频公版播放地址
    private val faceMovieSecondaryLive = MutableLiveData<FaceMovie>(null)
    val faceMovieSecondaryVideoLive = faceMovieSecondaryLive


    //视频公版获取地址
    val photographXXXLive = MutableLiveData<List<PhotographBean>>()



    //视频模板最新数据视频上报
    val faceMovieThirdLive = MutableLiveData<FaceMovieStatus>()

    //创建写真视频
    private val createVideoSecondaryLive = MutableLiveData<CreateVideoBean>(null)
    val createVideoSecondaryResult = createVideoSecondaryLive

    //AI字节请求
    val doubaiLive = MutableLiveData<Any>()

    //是否是会员
    private val vipLive = MutableLiveData<Boolean>(null)
    /**
     * Both rechargeMapInfo and getSwitchButtonStatus write this holder, so whichever finishes last
     * decides the value observers see.
     */
    val vipResult = vipLive


    private val recentVideosDataLive = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoListThirdResult = recentVideosDataLive

    //获取配置
    private val homeConfigLive = MutableLiveData<HomeConfigBean>(null)

    //获取配置视频
    val homeConfigThirdLive = homeConfigLive

    //老照片修复
    private val oldPicFixLive = MutableLiveData<OldPicFixBean>(null)
    val oldPicFixLiveResult = oldPicFixLive
    private val oldPicFixResult = MutableLiveData<OldPicFixBean>(null)
    /**
     * A separate holder from oldPicFixLive even though both carry OldPicFixBean, so observers must
     * pick the one their request fills.
     */
    val oldPicFixThirdVideoLive = oldPicFixResult

    //配置
    private val homeXieZhenConfigLive = MutableLiveData<HomeXieZhenConfig>(null)
    val homeXieZhenConfigResult = homeXieZhenConfigLive

    //写真
    private val xiezhenResultLive = MutableLiveData<XiezhenResultBean>(null)
    val xiezhenResult = xiezhenResultLive

    //舞动智造
    private val danceMakeResultLive = MutableLiveData<DanceMakeResultBean>(null)
    val danceMakeResult = danceMakeResultLive

    //舞动智造轮训
    private val danceMakeProgressBeanLive = MutableLiveData<DanceMakeProgressBean>(null)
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
    val historyGeoResult = historyGeoLive

    //获取浏览记录
    private val cityNameLive = MutableLiveData<String>(null)
    val cityNameResult = cityNameLive

    private val requestCityDataLive = MutableLiveData<ArrayList<CityListBean>>(null)
    val requestCityDataResult = requestCityDataLive

    private val cityHistoryLive = MutableLiveData<ArrayList<CityHistoryBean>>(null)
    val cityHistoryResult = cityHistoryLive

    private val requestCityDataAllLive = MutableLiveData<ArrayList<String>>(null)
    val requestCityDataAllLiveResult = requestCityDataAllLive

    //百度搜索
    private val baiduResultCenterLive = MutableLiveData<BaiduResultCenterBean>(null)
    val baiduCenterResult = baiduResultCenterLive

    //ip搜索
    private val loactionAllLive = MutableLiveData<StreetBean>(null)
    val loactionAllResult = loactionAllLive

    private val saveContentLive = MutableLiveData<SaveContentBean>(null)
    val saveContentResult = saveContentLive

    //获取经纬度浏览记录
    private val poi2AdressLive = MutableLiveData<HistoryGeoBean>(null)
    val poi2AdressResult = poi2AdressLive

    //获取详细信息
    private val queryLookUpLive = MutableLiveData<HistoryGeoBean>(null)
    val queryLookUpResult = queryLookUpLive

    private val lookUpTaiQiInfoLive = MutableLiveData<LookUpBean>(null)
    val lookUpTaiQiInfoResult = lookUpTaiQiInfoLive


    private val saveLikePointLive = MutableLiveData<LikePointBean>(null)
    val saveLikePointResult = saveLikePointLive

    private val likePointDataListLive = MutableLiveData<List<LikePointBean>>(null)
    val likePointDataListResult = likePointDataListLive

    private val deleteLikePointLive = MutableLiveData<Boolean>(null)

    val deleteLikePointResult = deleteLikePointLive


    private val selectHistoryDataAllLive = MutableLiveData<List<TrackStartBean>>(null)

    val selectHistoryDataAllResult = selectHistoryDataAllLive
    private val selectHistoryDataLineAllLive = MutableLiveData<List<TrackLineBean>>(null)

    val selectHistoryDataLineAllResult = selectHistoryDataLineAllLive
    private val fileCheckBooleanLive = MutableLiveData<Boolean>(null)
    val fileCheckBooleanResult = fileCheckBooleanLive

    fun getUserShareInfo() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getUserShareInfo(baseHeaderMaps() , build())
        },
            { data ->
                data.code.let {
                    when (it) {
                        0 -> {
                            data.data
                        }

                        else -> {}
                    }
                }
            }, {
                Result.failure<GSBaseResponse<Any>>(it)
            })
    }

    /**
     * A null response means the request failed and sets false. A non-zero code only shows the
     * server message and leaves the previous value untouched.
     */
    fun rechargeMapInfo(payAmount: String , openid: String  , payType: String) {
        rechargeMapInfoRequest(payAmount ,openid , payType) {
            if (it != null) {
                when (it.code) {
                    0 -> {
                        it.data
                        // Assigning value requires the main thread, so this relies on whenDone
                        // being called there.
                        vipLive.value = true
                    }
                    else -> {
                        // Only the toast is posted to the main thread explicitly. The value
                        // assignments in this callback are not.
                        runMain {
                            ToastUtilsUi.showMessage(it.msg)
                        }
                    }
                }
            } else {
                vipLive.value = false
            }
        }
    }

    /**
     * whenDone is called once per request: with the response on success, or with null on failure.
     * That is how callers tell a failed request apart from a non-zero code.
     */
    private fun rechargeMapInfoRequest(payAmount: String , openid: String  , payType: String , whenDone :(data: GSBaseResponse<Any>?) -> Unit) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().rechargevip(baseHeaderMaps() ,    build {
                out("versionName", MyAppUtil.getVersionName(BaseApplication.mContext))
                out("versionCode", MyAppUtil.getVerCode(BaseApplication.mContext))
                out("openid", openid)
                out("os", "1")
                out("payType", payType)
                out("payAmount", payAmount)
            })
        },
            { data ->
                whenDone.invoke(data)
            }, {
                Result.failure<GSBaseResponse<Any>>(it)
                // Passing null is the only way the caller learns of the failure, because the
                // Result built above is not returned anywhere.
                whenDone.invoke(null)
            })
    }

    /**
     * Maps showGPTStatus onto vipLive: 2 gives true and 1 gives false. Any other value, or a
     * non-zero code, leaves the previous value in place.
     */
    fun getSwitchButtonStatus() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getSwitchButtonStatus(baseHeaderMaps() , build {
                out("versionName", MyAppUtil.getVersionName(BaseApplication.mContext))
                out("versionCode", MyAppUtil.getVerCode(BaseApplication.mContext))
                out("status", "1")
            })
        },
            { data ->
                        data.code.let {
                            when (it) {
                                0 -> {
                                    data.data.let { bean ->
                                        if (bean.showGPTStatus==2){
                                            vipLive.value = true
                                        }else if (bean.showGPTStatus==1){
                                            vipLive.value = false
                                        }
                                    }
                                }

                                else -> {}
                            }

                }
            }, {
                Result.failure<GSBaseResponse<Any>>(it)
            })
    }

    /**
     * When the response has no data, the last profile stays in userProfileLive. Observers are not
     * sent null for a failed or empty fetch, only for the initial value.
     */
    fun getUserProfile() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getUserProfile(baseHeaderMaps(), build())
        }, { data: GSBaseResponse<UserProfile> ->
            data.data?.let { userProfile ->
                userProfileLive.value = userProfile
            }
        }, {
            Result.failure<GSBaseResponse<UserProfile>>(it)
        })
    }

}

package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CityListBean
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.OldPicFixBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.TrackStartBean
import com.belrarex.wxmap.utlis.SignUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiCreateViewModel : BaseViewModel() {

    private val userProfileState = MutableLiveData<UserProfile>(null)
    val userProfile: MutableLiveData<UserProfile> = userProfileState

    /**
     * First holds the caller's types value and second the ad data, so observers can tell which
     * load request the result answers.
     */
    private val gmLoadResult = MutableLiveData<Pair<Int, GMload>>()
    val gmLoad: LiveData<Pair<Int, GMload>> = gmLoadResult


    private val baseModelState = MutableLiveData<BaseModel>(null)
    val baseAction: MutableLiveData<BaseModel> = baseModelState

    val baseResult: MutableLiveData<BaseModel> = baseResultState

    private val baseEventState = MutableLiveData<BaseModel>(null)

    private val baseResponseState = MutableLiveData<BaseModel>(null)
    val baseResponse: MutableLiveData<BaseModel> = baseResponseState

    val videoList: MutableLiveData<ArrayList<VideoBean>> = videoListState

    private val videoListDataState = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoListData: MutableLiveData<ArrayList<VideoBean>> = videoListDataState

    private val faceMovieResultState = MutableLiveData<FaceMovie>(null)

    private val createVideoState = MutableLiveData<CreateVideoBean>(null)

    val faceMovie: MutableLiveData<FaceMovie> = faceMovieState

    private val homeConfigState = MutableLiveData<HomeConfigBean>(null)
    val homeConfig: MutableLiveData<HomeConfigBean> = homeConfigState

    private val videoItemsState = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoItems: MutableLiveData<ArrayList<VideoBean>> = videoItemsState

    val cityList: MutableLiveData<ArrayList<CityListBean>> = cityListState

    val likePoint: MutableLiveData<LikePointBean> = likePointState

    private val likePointListState = MutableLiveData<List<LikePointBean>>(null)
    val likePointList: MutableLiveData<List<LikePointBean>> = likePointListState

    private val resultFlagState = MutableLiveData<Boolean>(null)
    val resultFlag: MutableLiveData<Boolean> = resultFlagState

    private val trackStartListState = MutableLiveData<List<TrackStartBean>>(null)
    val trackStartList: MutableLiveData<List<TrackStartBean>> = trackStartListState

    /**
     * 加载GM广告数据
     */
    fun loadGMload(types: Int, class2: String, type: String) {
        // types is never sent to the server; it only tags the result posted to gmLoad.
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMaps()
            val json = basePostBodys().apply {
                put("class", class2)
                put("channel", "1")
                put("type", type)
                // Unix time in seconds, e.g. 1700000000123 ms becomes "1700000000". All fields
                // must be set before signing, because the signature covers this map and "sign" is
                // added only after it is computed.
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
            }
            val sign = SignUtils.signObject(json)
            json.put("sign", sign)
            val toRequestBody = toRequestBody(json)
            service.reportAdLoad(headers, toRequestBody)
        }, success = { gHBaseResponse ->
                if (gHBaseResponse.isSuccessYc()) {

                    // A successful response with null data posts nothing.
                    gHBaseResponse.data?.let {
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
        safeLaunch(viewModelScope, block = {
            imageHandleBeautify(cacheDir, file, action, type, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess()) {
                    // A null payload on success posts nothing, and the error callback is empty, so
                    // a thrown request also leaves observers without a value.
                    it.data?.also { beans ->
                        beans.ok = true
                        // ok is forced true here; the failure branch below posts ok false with the
                        // server code and message instead.
                        faceSwapAiLive.value = beans
                    }


                } else {
                    Toaster.show(it.msg)
                    // Failure reaches observers as an object with an empty first field and ok
                    // false, next to the toast.
                    faceSwapAiLive.value = FaceswapaiBean("", false, it.code, it.msg)
                }
            }, error = {})

    }

    /**
     * 制作特殊视频
     * @param imageFiles 图片列表
     */
    fun makeSpecialVideo(template: String, imageFiles: List<File>) {
        safeLaunch(viewModelScope, block = {
            makeSpecialVedio(template, imageFiles, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess()) {
                    it.data?.also { beans ->
                        beans.ok = true
                        faceMovieLive.value = beans
                    }


                } else {
                    // Same failure shape as beautifyImage: empty strings, ok false, server code
                    // and message, with no toast.
                    faceMovieLive.value = FaceMovie("", "", false, it.code, it.msg)
                }
            }, error = {})

    }


    /**
     * 报告GM广告展示
     * @param ecpm 广告价格
     * @param platformname 平台名称
     */
    fun reportGMShowed(
        class2: String,
        tid: String,
        ecpm: String,
        platformname: String,
        type: String
    ) {
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMaps()
            val json = basePostBodys().apply {
                put("class", class2)
                put("tid", tid)
                put("channel", "1")
                put("ecpm", ecpm)
                put("platformname", platformname)
                put("type", type)
                // Signed the same way as loadGMload: every field is set first, then "sign" is
                // added.
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
            }
            val sign = SignUtils.signObject(json)

            json["sign"] = sign

            val toRequestBody = toRequestBody(json)
            service.reportAdShowed(headers, toRequestBody)
        }, success = { gHBaseResponse ->
                if (gHBaseResponse.isSuccessYc()) {

                    // The response data is not used; this call only reports that the ad was shown.
                    gHBaseResponse.data?.let {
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
        safeLaunch(viewModelScope, block = {
            photoRestoration(cacheDir, file, this@AiCreateViewModel)

        }, success = {
                if (it.isSuccess()) {
                    it.data?.also { beans ->
                        beans.ok = true
                        oldPicFixLive.value = beans
                    }
                } else {
                    // Failure posts ok false with the server code and message.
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
            // The database read runs on IO, and the value is assigned back on Main.
            val savedata = withContext(Dispatchers.IO) {
                // If get() returns null, !! throws, the coroutine fails, and nothing is posted.
                AppHomePageData.get()!!.saveResult(id)
            }

            // 在主线程中执行 UI 更新
            likePointState.value = savedata

        }

    }


    fun saveContent() {

        // The user id is read once, when this is called, not when the request runs.
        val userId = UserMKHelper.getString("APP_USER_ID")
        // Unlike the ad reports, this body is a plain map with no timestamp or sign, sent with
        // baseHeaderMap.
        safeLaunch(viewModelScope, block = {
            val service = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            val json = mapOf("user_id" to userId)

            service.saveAnalysisContent(headers, json)
        }, success = { gHBaseResponse ->

                if (gHBaseResponse.isSuccess()) {


                    saveContentLive.value = gHBaseResponse.data

                }
            },
            error = {},
        )

    }

}

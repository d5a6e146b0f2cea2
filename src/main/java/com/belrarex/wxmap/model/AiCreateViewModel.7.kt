package com.belrarex.wxmap.model

import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.EventReportBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.MapTokenBean
import com.belrarex.wxmap.bean.OwnAiInfoBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.database.AppDatabase
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.HelperUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AiCreateViewModel : BaseViewModel() {

    /**
     * Each second name below refers to the same LiveData instance as the one above it, so
     * observing either name sees the same updates.
     */
    val userProfileLive: MutableLiveData<UserProfile?> = MutableLiveData(null)
    val userProfile = userProfileLive

    val gmLoad: MutableLiveData<Pair<Int, GMload>> = MutableLiveData()

    val baseModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val baseModel = baseModelLive

    val resultModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val resultModel = resultModelLive

    val stateModelLive: MutableLiveData<BaseModel?> = MutableLiveData(null)
    val stateModel = stateModelLive

    val videoList = videoListData

    val videoBeansLive: MutableLiveData<ArrayList<VideoBean>?> = MutableLiveData(null)
    val videoBeans = videoBeansLive

    val cardResultLive: MutableLiveData<CardResultBean?> = MutableLiveData(null)
    val cardResult = cardResultLive

    val faceMovieSecondaryLive: MutableLiveData<FaceMovie?> = MutableLiveData(null)

    val boolFlagLive = boolFlag

    val selectedVideos = recentVideosData

    val oldPicFix = oldPicFixResult

    val danceMakeProgress = danceMakeProgressLive

    val ownAiInfoList: MutableLiveData<List<OwnAiInfoBean>?> = MutableLiveData(null)
    val ownAiInfo = ownAiInfoList

    val booleanFlagSecondary: MutableLiveData<Boolean?> = MutableLiveData(null)
    val booleanFlagSecondaryLive = booleanFlagSecondary

    val mapTokenLive: MutableLiveData<MapTokenBean?> = MutableLiveData(null)
    val mapToken = mapTokenLive

    val historyGeo = historyGeoLive

    val trackNames = stringListLive

    val streetData = streetBean

    val historyGeo2 = formatAddressLive

    val likePoints = likePoint

    fun eventReport(event: EventReportBean) {
        // This overwrites the caller's event_time with the current time just before sending, so
        // the event object is changed in place.
        event.event_time = HelperUtils.getCurrentDateTime()
        // The request sends a list of events, so the single event is wrapped in a one-item list.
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
        }, onSuccess = { response ->
            if (response.data != null) {
                // The flag is set only when the response carries data. A failure or empty data
                // leaves it unchanged.
                boolFlag.value = true
            }
        }, onFailure = { _, _ ->
        })
    }

    fun faceMovie(videoUrl: String, imageFiles: List<File>, task_id: String) {
        safeLaunch(viewModelScope, block = {
            retrofitManager.getApiService().faceMovie(videoUrl, imageFiles, task_id)
        }, onSuccess = { response ->
            if (response.isSuccess) {
                // A success without data posts nothing, so observers keep the previous value.
                response.data?.let { data ->
                    data.ok = true
                    faceMovieSecondaryLive.value = data
                }
            } else {
                // On failure a placeholder with ok=false carries the server code and message, so
                // observers can tell an error from a result.
                faceMovieSecondaryLive.value = FaceMovie("", "", false, response.code, response.msg)
            }
        }, onFailure = { _, _ ->
        })
    }

    fun faceSwapImage(cacheDir: File, file: File, img: String, type: String) {
        val imageList = arrayListOf<String>()
        // Collect the image urls before the request is sent
        runBlocking {
            // The order of the list is fixed: the passed url comes first and the uploaded file's
            // url second.
            imageList.add(img)
            imageList.add(HelperUtils.imageUploadFromFile(cacheDir, file))
        }
        safeLaunch(viewModelScope, block = {
            retrofitManager.getApiService().faceSwapImg(
                basePostBody().apply {
                    put("user_id", UserMKHelper.getLocalObject("APP_USER_ID"))
                    put("images_list", imageList)
                    put("androdid", DeviceUtils.getAndroidId())
                    put("oaid", UmengClient.getOaid().toString())
                    put("type", type)
                }.toRequestBody()
            )
        }, onSuccess = { response ->
            if (response.isSuccess) {
                response.data?.let { data ->
                    data.ok = true
                    faceSwapAiSecondaryLive.value = data
                }
            } else {
                // A failed swap posts a bean with ok=false that holds the server code and message.
                faceSwapAiSecondaryLive.value = FaceswapaiBean("", false, response.code, response.msg)
            }
        }, onFailure = { _, _ ->
        })
    }

    fun getAllCity() {
        safeLaunch1(viewModelScope, block = {
            retrofitManager.getApiService().getCityList(
                baseHeaderMap(), mapOf("level" to "1")
            )
        }, onSuccess = { response ->
            cityList.value = response
        }, onFailure = { _, _ ->

        })
    }

    // 获取所有点
    fun getAllPoints() {
        // The query runs on IO, and the result is assigned back on Main because LiveData.value
        // must be set on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val saveResult = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase().likePointDao().getAll()
            }
            likePointList.value = saveResult
        }
    }

    // 获取所有轨迹线
    fun getAllTrackLine() {
        viewModelScope.launch(Dispatchers.Main) {
            val saveResult = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase().trackLineDao().getAll()
            }
            trackStartList.value = saveResult
        }
    }

}

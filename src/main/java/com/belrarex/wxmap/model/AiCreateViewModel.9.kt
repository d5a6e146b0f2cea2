package com.belrarex.wxmap.model

import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaiduResultCenterBean
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CityHistoryBean
import com.belrarex.wxmap.bean.CityListBean
import com.belrarex.wxmap.bean.ConverPhoto
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.DanceMakeResultBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.LongPressBean
import com.belrarex.wxmap.bean.LookUpBean
import com.belrarex.wxmap.bean.PhotographBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean

class AiCreateViewModel : BaseViewModel(){

    private val _userProfile = MutableLiveData<UserProfile>(null)
    val userProfile: MutableLiveData<UserProfile> = _userProfile
    /**
     * Same object as the base class's _baseModel, not a copy.
     */
    val baseModel: MutableLiveData<BaseModel> = _baseModel
    val baseModel2 = MutableLiveData<BaseModel>(null)
    private val _baseModel3 = MutableLiveData<BaseModel>(null)
    val baseModel3: MutableLiveData<BaseModel> = _baseModel3

    //首页素材
    private val _homeConfig = MutableLiveData<HomeConfigBean>()
    private val _videoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val videoList: MutableLiveData<ArrayList<VideoBean>> = _videoList
    private val _secondVideoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val secondVideoList: MutableLiveData<ArrayList<VideoBean>> = _secondVideoList
    private val _faceMovie = MutableLiveData<FaceMovie>(null)
    val faceMovie: MutableLiveData<FaceMovie> = _faceMovie
    // 转成图片
    private val _converPhoto = MutableLiveData<ConverPhoto>()
    val converPhoto: MutableLiveData<ConverPhoto> = _converPhoto
    private val _createVideo = MutableLiveData<CreateVideoBean>(null)
    /**
     * Kept private and exposed only through getCreateVideoBeanData().
     */
    private val createVideo: MutableLiveData<CreateVideoBean> = _createVideo
    private val _faceSwap = MutableLiveData<FaceswapaiBean>()
    /**
     * Kept private and exposed only through getFaceswapData().
     */
    private val faceSwap: MutableLiveData<FaceswapaiBean> = _faceSwap
    private val _faceSwapAiSecondary = MutableLiveData<FaceswapaiBean>(null)
    val faceSwapAiSecondary: MutableLiveData<FaceswapaiBean> = _faceSwapAiSecondary
    /**
     * Aliases the LiveData declared in the base class, so writes there reach observers of this
     * property.
     */
    val secondCreateVideo: MutableLiveData<CreateVideoBean> = _secondCreateVideo
    //换人模块生成结果
    private val _danceMakeReult = MutableLiveData<DanceMakeResultBean>()
    val danceMakeReult: MutableLiveData<DanceMakeResultBean> = _danceMakeReult
    private val _danceMakeProgress = MutableLiveData<DanceMakeProgressBean>()

    val imageList = MutableLiveData<List<PhotographBean>>()

    private val _secondaryIsHandle = MutableLiveData<Boolean>()
    val secondaryIsHandle: MutableLiveData<Boolean> = _secondaryIsHandle

    //首页经纬度转地址
    private val _lookUp = MutableLiveData<LookUpBean>()
    //历史记录
    val historyGeo = MutableLiveData<HistoryGeoBean>(null)
    private val _stringResult = MutableLiveData<String>(null)
    val stringResult: MutableLiveData<String> = _stringResult
    private val _cityList = MutableLiveData<ArrayList<CityListBean>>(null)
    val cityList: MutableLiveData<ArrayList<CityListBean>> = _cityList
    private val _cityHistory = MutableLiveData<ArrayList<CityHistoryBean>>(null)
    val cityHistory: MutableLiveData<ArrayList<CityHistoryBean>> = _cityHistory
    val stringList = MutableLiveData<ArrayList<String>>(null)
    private val _baiduResultCenter = MutableLiveData<BaiduResultCenterBean>(null)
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
        // viewModelScope cancels this request when the ViewModel is cleared.
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: MutableMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        // The user id is read from storage on every request, so it always reflects
                        // the id stored at call time rather than one cached in the ViewModel.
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
    fun getHomeXiezhenConfig(cateid:Int,sex:Int){
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: MutableMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        put("user_id",UserMKHelper.getString("APP_USER_ID"))
                        put("cateid",cateid)
                        put("sex",sex)

                    }.toRequestBody()
                service.getYqxjVideoList(
                    headers = headerMap,
                    body = postBody
                )
            },
            { bean: GSBaseResponse<ArrayList<VideoBean>> ->
                bean.data?.let{_videoList.setValue(it)}
            },
            {}
        )
    }
    /***************************
     * AI写真
     ***************************/
    //转换图片
    fun reqBaseModel(taid:String,type:String,tailoring:String,url:String){
        launchRequest<GSBaseResponse<ConverPhoto>>(
            call = {
                val headerMap: MutableMap<String, String> =baseHeaderMap()
                val postBody = basePostBody().apply {
                    put("user_id",UserMKHelper.getString("APP_USER_ID"))
                    put("taid",taid)
                    put("type",type)
                    put("tailoring",tailoring)
                    put("url",url)
                }.toRequestBody()

                retrofitManager.getApiService().conVerPath(
                    headers = headerMap,
                    body = postBody
                )
            },
            success = {
                it.data?.let{_converPhoto.postValue(it)}
            },
            error = getBaseModel2()
        )
    }

    //转成动画
    fun reqConverPhoto(taid:String,url:String){
        launchRequest<GSBaseResponse<CreateVideoBean>>(
            call = {
                val headerMap: MutableMap<String, String> =baseHeaderMap()

                val postBody = (basePostBody() + mapOf(
                    "user_id" to UserMKHelper.getString("APP_USER_ID"),
                    "taid" to taid,
                    "url" to url,
                )
                        ).toRequestBody()
                retrofitManager.getApiService().toGifPath(
                    headers = headerMap,
                    body = postBody
                )
            },
            success = {
                it.data?.let{_createVideo.postValue(it)}
            },
            error = getBaseModel2()
        )
    }
    //一键成片
      fun doVideoTemplate(taid:String,picture:String){
          launchRequest<GSBaseResponse<CreateVideoBean>>(
              call = {
                  val headerMap: MutableMap<String, String> =baseHeaderMap()

                  val postBody = (basePostBody() + mapOf(
                      "user_id" to UserMKHelper.getString("APP_USER_ID"),
                      "taid" to taid,
                      "picture" to picture,
                  )
                          ).toRequestBody()
                  retrofitManager.getApiService().doVideoTemplate(
                      headers = headerMap,
                      body = postBody
                  )
              },
              success = {
                  it.data?.let{_createVideo.postValue(it)}
              },
              error = getBaseModel2()
          )
      }

    //图生图 开始
    fun faceImageStart(taid:String,type:String,tailoring: String,url:String,style:String){
          launchRequest<GSBaseResponse<FaceswapaiBean>>(
              call = {
                  val headerMap: MutableMap<String, String> =baseHeaderMap()

                  val postBody = (basePostBody() + mapOf(
                      "user_id" to UserMKHelper.getString("APP_USER_ID"),
                      "taid" to taid,
                      "type" to type,
                      "tailoring" to tailoring,
                      "url" to url,
                      "style" to style,
                  )
                          ).toRequestBody()
                  retrofitManager.getApiService().faceImageStart(
                      headers = headerMap,
                      body = postBody
                  )
              },
              success = {
                  it.data?.let{_faceSwap.postValue(it)}
              },
              error = getBaseModel2()
          )
      }
    //换人开始
    fun faceSwapStart(taid:String,tempate: String,duration: String,picture: String){
          launchRequest<GSBaseResponse<FaceswapaiBean>>(
              call = {
                  val headerMap: MutableMap<String, String> =baseHeaderMap()

                  val postBody = (basePostBody() + mapOf(
                      "user_id" to UserMKHelper.getString("APP_USER_ID"),
                      "taid" to taid,
                      "tempate" to tempate,
                      "duration" to duration,
                      "picture" to picture,
                  )
                          ).toRequestBody()
                  retrofitManager.getApiService().faceSwapStart(
                      headers = headerMap,
                      body = postBody
                  )
              },
              success = {
                  it.data?.let{_faceSwap.postValue(it)}
              },
              error = getBaseModel2()
          )
      }
  fun getFaceswapData(): MutableLiveData<FaceswapaiBean> {
      return faceSwap
  }
    fun getCreateVideoBeanData(): MutableLiveData<CreateVideoBean> {
        return createVideo
    }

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
                    // Null data and any non-array payload (an object or a string) both fall back
                    // to an empty list, so imageList observers always receive a list and never
                    // null.
                    ArrayList()
                } else if (data.isJsonArray) {
                    // Gson needs the TypeToken to keep the element type; without it the items
                    // would come back as generic maps instead of PhotographBean.
                    Gson().fromJson<List<PhotographBean>>(data, object : TypeToken<List<PhotographBean>>() {}.type)!!
                } else {
                    ArrayList()
                }
                imageList.postValue(list)
            },
            {}
        )
    }

    fun loadHistory(name: String) {
        launchRequest<GSBaseResponse<HistoryGeoBean>>(
            call = {retrofitManager.getApiService().historyGeo(name)},
            success = {
                it.data?.let{
                    // historyGeo is posted before boolFlag2, and both are skipped when data is
                    // null, so the flag is only raised for a real result.
                    historyGeo.postValue(it)
                    _boolFlag2.postValue(true)
                }
            },
            error = getbaseHistoryGeo()
        )

    }
    //根据经纬度查询位置信息
    fun getLookUp(locationBean: LongPressBean?) {
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: MutableMap<String, String> =baseHeaderMap()
                // Locations are sent as "lat,lng", for example lat 31.2 and lng 121.5 give
                // "31.2,121.5".
                service.lookUpElevation(headerMap, mapOf("locations" to "${locationBean?.lat},${locationBean?.lng}"))
            },
            { bean: GSBaseResponse<ArrayList<LookUpBean>> ->
                _lookUp.setValue(bean.results!![0])
            },
            {}
        )
    }

    fun loadBystartTaskId(bean: StateBean,string: String) {
        launchRequest<GSBaseResponse<FaceswapaiBean>>(
            call = {retrofitManager.getApiService().faceSwapSt(bean.taskid,bean.taskstatus,bean.imgUrl,bean.videoUrl,string)},
            success = {
                it.data?.let{
                    // faceSwapAiSecondary is posted before secondaryIsHandle turns true. With a
                    // null data field, neither value changes.
                    _faceSwapAiSecondary.postValue(it)
                    _secondaryIsHandle.postValue(true)
                }
            },
            error = getBaseModel2()
        )
    }

    fun getDetailByTaskId(task_id: String,type:Int) {
        safeLaunch(viewModelScope,
            {
                val service = retrofitManager.getApiService()
                val headerMap: MutableMap<String, String> =baseHeaderMap()

                val postBody = basePostBody()
                    .apply {
                        put("user_id",UserMKHelper.getString("APP_USER_ID"))
                        put("task_id",task_id)
                        put("type",type)
                    }.toRequestBody()
                service.getDanceMakeProgress(
                    headers = headerMap,
                    body = postBody
                )
            },
            { bean: GSBaseResponse<DanceMakeProgressBean> ->
                bean.data?.let{
                    // The progress value is only replaced when the response carries data. Errors
                    // are dropped silently.
                    _danceMakeProgress.setValue(it)
                }
            },
            {}
        )

    }

    fun loadThirdBybass( bean: HomeConfigBean) {
        // bean.data is force-unwrapped, so callers must pass a HomeConfigBean whose data is set or
        // the request throws before it is sent.
        launchRequest<GSBaseResponse<HistoryGeoBean>>(
            call = {retrofitManager.getApiService().addHistoryGeo(
                data= bean.data!!,
                type_id = bean.typeId,
                address = bean.address,
                cityname = bean.cityname
            )},
            success = {
                it.data?.let{
                    // This writes the same historyGeo as loadHistory; thirdIsHandle is what tells
                    // observers that this call, not loadHistory, produced the value.
                    historyGeo.postValue(it)
                    _thirdIsHandle.postValue(true)

                }
            },
            error =getbaseHistoryGeo()
        )
    }


}

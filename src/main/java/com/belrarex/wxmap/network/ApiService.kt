/*
 * Declares, for Retrofit, every HTTP call the app makes: calls to its own backend, and map,
 * weather, geocoding and elevation lookups on outside hosts. Each suspend method becomes one
 * request, built from the caller's header map, query map, a ready RequestBody, or multipart parts.
 * Most methods read the reply into GSBaseResponse wrapping a bean. Relative paths resolve against
 * the base URL the Retrofit instance is built with, while methods annotated with a full URL skip
 * it. One path, getYqxjConfig, is declared three times with different response types, so the body
 * the caller posts must match the method it picks. Nullable multipart parts are left out of the
 * request when null.
 */
package com.belrarex.wxmap.network

import com.google.gson.JsonElement
import com.belrarex.wxmap.bean.AliPayBean
import com.belrarex.wxmap.bean.BankBean
import com.selvoto.base.bean.Bootstrap
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.CheckVersionBean
import com.belrarex.wxmap.bean.CityListBean
import com.belrarex.wxmap.bean.ConverPhoto
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.CreditBean
import com.belrarex.wxmap.bean.CreditConfig
import com.belrarex.wxmap.bean.CreditDetailBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.DanceMakeResultBean
import com.belrarex.wxmap.bean.DayWeather
import com.belrarex.wxmap.bean.Device
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeConfigBean
import com.belrarex.wxmap.bean.HomeListBean
import com.belrarex.wxmap.bean.HomePopupBean
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.HourWeather
import com.belrarex.wxmap.bean.LoginBean
import com.belrarex.wxmap.bean.LookUpBean
import com.belrarex.wxmap.bean.MapExploreBean
import com.belrarex.wxmap.bean.MapExploreDetailBean
import com.belrarex.wxmap.bean.MapTokenBean
import com.belrarex.wxmap.bean.MapVrBean
import com.belrarex.wxmap.bean.MsgStateBean
import com.belrarex.wxmap.bean.MyCreditBean
import com.belrarex.wxmap.bean.NoticeBean
import com.belrarex.wxmap.bean.OldPicFixBean
import com.belrarex.wxmap.bean.OwnAiInfoBean
import com.belrarex.wxmap.bean.PayConf
import com.belrarex.wxmap.bean.Preferences
import com.belrarex.wxmap.bean.SaveContentBean
import com.belrarex.wxmap.bean.SearchConfigBean
import com.belrarex.wxmap.bean.SendIdCardBean
import com.belrarex.wxmap.bean.SexBean
import com.belrarex.wxmap.bean.SignInfoBean
import com.belrarex.wxmap.bean.SignStateBean
import com.belrarex.wxmap.bean.SucaiBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.UserVisitorBean
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.bean.VideoCategoryBean
import com.belrarex.wxmap.bean.VideoResultBean
import com.belrarex.wxmap.bean.VideoSubBean
import com.belrarex.wxmap.bean.WeatherBean
import com.belrarex.wxmap.bean.WxLoginResponse
import com.belrarex.wxmap.bean.WxPayBean
import com.belrarex.wxmap.bean.WxPayState
import com.belrarex.wxmap.bean.XiezhenResultBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit turns this interface into a working client through retrofit.create, so nothing here has
 * a body. Because every method is suspend, callers must run inside a coroutine. A non-2xx status
 * makes the call throw HttpException rather than return, and network failures throw IOException,
 * so a returned GSBaseResponse only ever holds a successful reply. Where the return type is
 * nullable, such as GSBaseResponse<...>?, a missing body (for example a 204 reply) comes back as
 * null. A non-null return type throws in that case instead.
 */
interface ApiService {

    /**
     * A RequestBody is sent exactly as given and is not run through a converter, so the caller
     * picks its media type and encoding. Each entry of the header map becomes one request header,
     * and an empty map adds none. This return type is non-null, so an empty reply throws here
     * rather than giving the caller null.
     */
    @POST("v2/index/getSearchConfig")
    suspend fun getSearchConfig(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<SearchConfigBean>


    /**
     * 获取地图探索列表
     */
    @POST("v1/video/getList")
    suspend fun getMapExploreList(
        @HeaderMap headers: HashMap<String, String>
    ): GSBaseResponse<MapExploreBean>?

    /**
     * 获取地图探索详情
     */
    @POST("v1/video/detail")
    suspend fun getMapExploreDetail(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<MapExploreDetailBean>



    /**
     * 创建视频任务
     */
    @Multipart
    @POST("v2/index/createVideo")
    suspend fun createVideo(
        @Part("keyword") keyword: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part image: MultipartBody.Part,
    ): GSBaseResponse<CreateVideoBean>
    /**
     * 获取视频结果
     */
    @POST("v2/volcImage/getYqxjConfig")
    suspend fun getYqxjVideoResult(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<VideoResultBean>

    /**
     * 地图tokens
     */
    @POST("v1/user/getMapToen")
    suspend fun getMapToken(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<MapTokenBean>
    /**获取素材参数**/
    @GET("v1/system/getmaterial")
    suspend fun getMaterial(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<MapVrBean>

    /**
     * 获取素材列表
     */
    @POST("v1/Material/getMaterialList")
    suspend fun getMaterialList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<SucaiBean>>

    @GET("v1/image/getImageList")
    suspend fun getImageList(
        @Query("user_id") userId: String,
        @Query("page") page: String,
        @Query("size") size: String,
        @Query("type") type: String,
    ): GSBaseResponse<JsonElement>

    /**
     * 删除图片
     */
    @POST("v1/image/delimage")
    suspend fun deleteImage(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>

/**
 * 图片处理
 */
    @Multipart
    @POST("v2/volcImage/imageHandleBeautify")
    suspend fun beautifyImage(
        @Part image: MultipartBody.Part?,//人脸底图
        @Part("type") type: RequestBody?,//风格
        @Part("action") action: RequestBody,
        @Part("androdid") androdid: RequestBody,
        @Part("oaid") oaid: RequestBody?,
    ): GSBaseResponse<FaceswapaiBean>?

    /**
     * 获取玩法列表
     */
    @POST("v1/volcImage/getWanfalist")
    suspend fun getWanfalList(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<ArrayList<HomeListBean>?>?

    /**
     * 录入身份证等信息
     */
    @POST("baofu/index")
    suspend fun bindBankCard(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<SendIdCardBean>?

    /**
     * 获取银行卡列表
     */
    @GET("baofu/getCardList")
    suspend fun getBankCardList(

    ): GSBaseResponse<ArrayList<BankBean>>

    /**
     * The full URL in the annotation means the base URL is not used for this call. Of the ad
     * action reports, only this load report has a typed payload (GMload). The completed, clicked,
     * err and showed reports all declare GSBaseResponse<Any>, so their payload has no fixed type.
     */
    @POST("https://api.service.example/api/ads/action/load")
    suspend fun reportAdLoad(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<GMload>
    /**
     * This uses the same host, headers and body pattern as reportAdLoad. Only the last path
     * segment tells the server which ad event happened, so the caller must pick the method that
     * matches the event.
     */
    @POST("https://api.service.example/api/ads/action/completed")
    suspend fun reportAdCompleted(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>
    /**
     * This is the click event on the same ads/action prefix. The caller supplies the body's format
     * and content, since the RequestBody is posted unchanged.
     */
    @POST("https://api.service.example/api/ads/action/clicked")
    suspend fun reportAdClicked(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>
    /**
     * This is the error event on the ads/action prefix. Its reply is untyped, like the completed
     * and clicked reports.
     */
    @POST("https://api.service.example/api/ads/action/err")
    suspend fun reportAdError(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>

    /**
     * This GET has no body, so all request data goes in the query map, one query parameter per
     * entry, and an empty map sends just the bare path. Retrofit URL-encodes each key and value by
     * default, so callers should pass raw, unencoded strings.
     */
    @GET("https://api.service.example/api/app/preferences")
    suspend fun getPreferences(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap map: MutableMap<String, String>
    ): GSBaseResponse<Preferences>
/*
* 创建舞蹈视频任务
* */
@Multipart
@POST("v2/index/dance")
suspend fun createDanceVideo(
    @Part("user_id") user_id: RequestBody,
    @Part("video_url") video_url: RequestBody,
    @Part image: MultipartBody.Part?,
    @Part("androdid") androdid: RequestBody,
    @Part("oaid") oaid: RequestBody?,
    @Part("itemid") itemid: RequestBody?,
): GSBaseResponse<DanceMakeResultBean>


    /**
     * The method takes only a body and no header map, so it sends no per-call headers. The payload
     * is declared as a read-only List rather than the ArrayList used by most list calls here. Code
     * that wants to change the result has to copy it first.
     */
    @POST("v1/index/getOwnAiInfo")
    suspend fun getOwnAiInfo(
        @Body request: RequestBody

    ): GSBaseResponse<List<OwnAiInfoBean>>

/*
AI换脸
*/
@POST("v2/volcImage/faceswapai")
suspend fun faceSwapAi(
    @Body params: RequestBody
): GSBaseResponse<FaceswapaiBean>


//人脸视频生成进度
@Multipart
@POST("v1/volcImage/faceMovieStatus")
suspend fun getFaceMovieStatus(
    @Part("task_id") taskId: RequestBody?,
    @Part("androdid") androdid: RequestBody,
    @Part("oaid") oaid: RequestBody?,
): GSBaseResponse<FaceMovieStatus>

//人脸视频生成
@Multipart
@POST("v2/volcImage/faceMovie")
suspend fun createFaceMovie(
    @Part("video_url") videoUrl: RequestBody,
    @Part imageFiles: List<MultipartBody.Part>,
    @Part("androdid") androdid: RequestBody,
    @Part("oaid") oaid: RequestBody?,
    @Part("task_id") task_id: RequestBody?,
): GSBaseResponse<FaceMovie>


    /**
     * The Bootstrap bean is imported from com.selvoto.base.bean, unlike every other response bean
     * in this interface, which come from com.belrarex.wxmap.bean. The call is a GET on an absolute
     * URL, built from the caller's headers and query map.
     */
    @GET("https://api.service.example/api/app/bootstrap")
    suspend fun getBootstrap(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<Bootstrap>


    /**
     * This GET has the same shape as getBootstrap and getWechatLogin: an absolute URL plus the
     * caller's header map and query map. Only the path segment after auth chooses what the server
     * returns.
     */
    @GET("https://api.service.example/api/auth/device")
    suspend fun getDeviceInfo(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap map: MutableMap<String, String>
    ): GSBaseResponse<Device>

    /**
     * 获取微信登录信息
     * @param headers
     * @param map
     */
    @GET("https://api.service.example/api/auth/wechat")
    suspend fun getWechatLogin(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap map: MutableMap<String, String>
    ): GSBaseResponse<WxLoginResponse>


    /**
     * This ad event sits apart from the other ad reporters but posts to the same ads/action prefix
     * with the same headers and body pattern. Its reply, like theirs, is GSBaseResponse<Any>.
     */
    @POST("https://api.service.example/api/ads/action/showed")
    suspend fun reportAdShowed(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>

    /**
     * 绑定微信
     * @param headers
     * @param body
     */
    @POST("https://api.service.example/api/account/bindWx")
    suspend fun bindWx(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any?>

    /**
     * 获取海拔
     */
    @GET("https://api.open-elevation.com/api/v1/lookup")
    suspend fun lookUpElevation(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<ArrayList<LookUpBean>?>

    /**
     * 百度坐标转换
     */
    @GET("https://api.map.baidu.com/geoconv/v2/")
    suspend fun convertCoordinates(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): Any

    /**
     * The annotated URL is a bare host with no path, so the request goes to the host root and
     * every parameter has to travel in the query map. The return type is Any with no
     * GSBaseResponse envelope, so whatever object the converter produces reaches the caller
     * unchecked. The caller must inspect or cast it, as with convertCoordinates and
     * getHistoryYearsByCity.
     */
    @GET("https://mapsv0.bdimg.com")
    suspend fun getBaiduMapResource(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): Any


    /**
     * The payload type here is non-null WxPayState. The order-creating calls, createWxOrder and
     * createCreditWxOrder, instead declare WxPayBean?, and callers of those must allow for a null
     * payload.
     */
    @POST("v1/wxpay/paysucess")
    suspend fun confirmWxPay(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<WxPayState>



    /**
     * 创建写真任务
     */
    @POST("v2/seedream/portrait")
    suspend fun createPortraitPhoto(
        @Body body: RequestBody
    ): GSBaseResponse<XiezhenResultBean>

    /**
     * 创建特效视频任务
     */
    @Multipart
    @POST("v2/index/specialVedio")
    suspend fun createSpecialVideo(
        @Part("template") template: RequestBody?,
        @Part image: List<MultipartBody.Part>,
        @Part("user_id") userId: RequestBody?,
        @Part("version") version: RequestBody?,
    ): GSBaseResponse<FaceMovie>


    /**
     * 添加反馈
     */
    @POST("v1/feedback/addfeedback")
    suspend fun addFeedback(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>

    /**
     * 年龄变换
     */
    @Multipart
    @POST("v2/seedream/ageChange")
    suspend fun changeAge(
        @Part("age") age: RequestBody,
        @Part("user_id") userId: RequestBody,
        @Part image: MultipartBody.Part
    ): GSBaseResponse<OldPicFixBean>

    /**
     * 照片修复
     */
    @Multipart
    @POST("v2/seedream/photoRestoration")
    suspend fun restorePhoto(
        @Part("user_id") user_id: RequestBody,
        @Part image: MultipartBody.Part
    ): GSBaseResponse<OldPicFixBean>

    /**
     * 照片转换
     */
    @POST("v2/volcImage/convertPhoto")
    suspend fun convertPhoto(
        @Body request: RequestBody
    ): GSBaseResponse<ConverPhoto>

/**
     * 获取支付配置
     */
    @GET("v1/pay/getconfig")
    suspend fun getPayConfig(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: Map<String, String>
    ): GSBaseResponse<PayConf>


    /**
     * The type argument AliPayBean? lets the wrapper carry a null payload even when the HTTP call
     * succeeds. Kotlin code reading the payload must therefore handle null. The status call
     * confirmAliPay, on the same alipay prefix, declares a non-null AliPayBean.
     */
    @POST("v1/alipay/createorder")
    suspend fun createAliPayOrder(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<AliPayBean?>



    /**
     * 获取主页数据
     * @param headers
     * @param body
     */
    @POST("v2/index/getHomeConfig")
    suspend fun getHomeConfig(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<HomeConfigBean>

    /**
     * 获取支付状态
     * @param headers
     * @param body
     */
    @POST("v1/alipay/paysucess")
    suspend fun confirmAliPay(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<AliPayBean>

    /**
     * 手机号登录
     */
    @POST("v1/user/userPhoneLogin")
    suspend fun phoneLogin(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<Any>

    /**
     * 极光一键登录
     */
    @POST("v1/user/JgLogin")
    suspend fun jgLogin(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<Any>

    /**
     * 天气数据的获取
     **/
    @GET("https://weather.service.example/api/v2/weather/gateway/v7-weather-15d")
    suspend fun getDailyWeather(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<ArrayList<DayWeather>?>

    /**
     * 天气数据的获取
     **/
    @GET("https://weather.service.example/api/v2/weather/gateway/v7-weather-24h")
    suspend fun getHourlyWeather(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<ArrayList<HourWeather>?>

    /**
     * 获取气象要素范围
     */
    @GET("https://tiles.geovisearth.com/meteorology/v1/view/module/sev/gfs/{mete}/range")
    suspend fun getMeteorologyRange(
        @Path("mete") mete: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<WeatherBean>


    /**
     * 按行政级别获取城市列表
     */
    @GET("https://tiles.geovisearth.com/geo/v1/district/listByDistrictLevel")
    suspend fun getCityList(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): ArrayList<CityListBean>?



    /**
     * 根据经纬度获取区域和街道名
     */
    @GET("https://restapi.amap.com/v3/geocode/regeo")
    suspend fun reverseGeocode(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<HistoryGeoBean?>



    /**
     * 按城市获取历年数据
     */
    @GET("https://tiles.geovisearth.com/plus/v1/time-series/history/years/city/{cityname}")
    suspend fun getHistoryYearsByCity(
        @Path("cityname") cityname: String,
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): Any
    /**
     * 微信登录
     * @param headers
     * @param body
     */
    @POST("v1/user/wxlogin")
    suspend fun wxLogin(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<LoginBean?>

    /**
     *
     *获取视频子列表
     */

    @POST("v2/volcImage/getList")
    suspend fun getVideoSubList(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<VideoSubBean>?

    /**
     *
     *获取用户资料
     */
    @GET("https://api.service.example/api/user/profile")
    suspend fun getUserProfile(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<UserProfile>

    /**
     * 保存用户资料
     */
    @POST("v1/image/saveUserData")
    suspend fun saveUserData(
        @Body body: RequestBody
    ): GSBaseResponse<Any>?

    /**
     * 更新用户信息
     */
    @POST("v1/user/updateUserInfo")
    suspend fun updateUserInfo(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<SexBean>

    /**
     *
     *保存分析内容
     */
    @GET("v1/analysis/saveContent")
    suspend fun saveAnalysisContent(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<SaveContentBean>?


    /**
     *
     *支付宝签约信息
     */
    @POST("v2/alipay/getSignInfo")
    suspend fun getAliPaySignInfo(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<SignInfoBean>

    /**
     *
     *获取通知列表
     */
    @POST("V1/notice/getNoticeList")
    suspend fun getNoticeList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<NoticeBean>>

    /**
     *
     *获取周边钓点信息
     */
    @GET("https://restapi.amap.com/v5/place/around")
    suspend fun searchNearbyPlaces(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<ArrayList<DiaodianListBean>?>

    /**
     *
     *获取积分列表
     */
    @POST("v1/system/getCreditList")
    suspend fun getCreditList(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<ArrayList<CreditBean>>?

    /**
     *
     *记录日志数据
     */
    @POST("v1/index/saveLog")
    suspend fun saveLog(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>?

    /**
     *
     *获取写真首页配置
     */
    @POST("v2/portrait/getHomeConfig")
    suspend fun getPortraitHomeConfig(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<HomeXieZhenConfig>?

    /**
     *
     *创建积分微信支付订单
     */
    @POST("v1/Wxpay/createCreditOrder")
    suspend fun createCreditWxOrder(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<WxPayBean?>




    /**
     *
     *获取游客信息
     */
    @POST("v1/user/visitor")
    suspend fun getUserVisitor(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<UserVisitorBean>

    /**
     *
     * 取消支付宝签约
     */
    @POST("v2/alipay/cancelSign")
    suspend fun cancelAliPaySign(
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RequestBody
    ): GSBaseResponse<Any>

    /**
     *
     * 获取用户签约状态
     */
    @POST("v1/baofu/getUserGignStatus")
    suspend fun getSignStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<SignStateBean>
    /**
     * 上传素材
     */
    @POST("v1/Material/upMaterial")
    suspend fun uploadMaterial(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<Any>

    /**
     * This POSTs the caller's RequestBody with the caller's headers to a path under v1/user, the
     * same prefix as the login and account calls. The wrapper type is non-null, so an empty reply
     * throws instead of returning null.
     */
    @POST("v1/user/checkversion")
    suspend fun checkVersion(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<CheckVersionBean>
    /**
     * 获取验证码
     */
    @POST("v1/user/getSmsCode")
    suspend fun getSmsCode(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<Any>?

    @POST("v1/index/getDetailByTaskId")
    suspend fun getDanceMakeProgress(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<DanceMakeProgressBean>

    /**
     * 获取分类
     */
    @POST("v2/volcImage/getCategory")
    suspend fun getVideoCategory(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<VideoCategoryBean>?


    /**
     * 获取视频列表
     */
    @POST("v2/volcImage/getListNew")
    suspend fun getVideoListNew(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<VideoBean>>?

    /**
     * 获取二创列表
     */
    @POST("v2/portrait/getList")
    suspend fun getPortraitList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<VideoBean>>


    /**
     * 获取二创标签
     */
    @POST("v2/portrait/getTabList")
    suspend fun getPortraitTabList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<String>>


    /**
     * 获取 Yqxj 视频列表
     */
    @POST("v2/volcImage/getYqxjConfig")
    suspend fun getYqxjVideoList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<VideoBean>>
    /**
     * 获取 Yqxj 卡片配置
     */
    @POST("v2/volcImage/getYqxjConfig")
    suspend fun getYqxjCardConfig(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<CardResultBean>

    /**
     * 获取配置
     */
    @POST("v1/Credit/getConfig")
    suspend fun getCreditConfig(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<CreditConfig>?

    /**
     * 消耗积分
     */
    @POST("v1/Credit/consume")
    suspend fun consumeCredit(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<CreateVideoBean>?

    /**
     * 获取我的积分
     */
    @POST("v1/Credit/myCredit")
    suspend fun getMyCredit(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<MyCreditBean>?

    /**
     * 获取积分明细
     */
    @POST("v1/Credit/creditDetail")
    suspend fun getCreditDetail(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<CreditDetailBean>>?


    /**
     * 获取首页弹窗
     */
    @POST("v1/index/getHomePopupConfig")
    suspend fun getHomePopupList(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<ArrayList<HomePopupBean>?>

    /**
     * 获取通知状态
     */
    @POST("v1/notice/getMsgStatus")
    suspend fun getMsgStatus(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<MsgStateBean>?

    /**
     * 创建微信支付订单
     */
    @POST("v1/wxpay/createorder")
    suspend fun createWxOrder(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<WxPayBean?>



    /**
     * 注销微信登录
     */
    @POST("v1/user/cancelWxlogin")
    suspend fun cancelWxLogin(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<LoginBean>?

    /**
     * 注销手机号
     */
    @POST("v1/user/cancelMobile")
    suspend fun cancelMobile(
        @HeaderMap headers: HashMap<String, String>,
        @Body params: RequestBody
    ): GSBaseResponse<Any>

    /**
     * This GET carries its data in the query map, unlike reportEvent below, which POSTs a body.
     * Each map entry becomes one parameter, in the map's iteration order. For example, a
     * LinkedHashMap holding a=1 then b=2 yields ?a=1&b=2.
     */
    @GET("v1/system/attributionReport")
    suspend fun reportAttribution(
        @HeaderMap headers: HashMap<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): GSBaseResponse<Any>

    /**
     * 事件上报
     */
    @POST("v1/system/eventReport")
    suspend fun reportEvent(@HeaderMap headers: HashMap<String, String>,
                            @Body requestBody: RequestBody
    ): GSBaseResponse<Any>
}

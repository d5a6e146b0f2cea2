package com.selvoto.base.net

import com.selvoto.base.bean.Bootstrap
import com.selvoto.base.bean.Device
import com.selvoto.base.bean.GMload
import com.selvoto.base.bean.GSBaseResponse
import com.selvoto.base.bean.Preferences
import com.selvoto.base.bean.UserProfile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit 接口定义
 */

interface ApiService {

    /**
     * 初始化获取启动配置
     */
    @GET("api/app/bootstrap")
    suspend fun getBootstrap(
        @Query("is_vpn") isVpn: Boolean = false,
        @Query("is_usb") isUsb: Boolean = false
    ): GSBaseResponse<Bootstrap>


    /**
     * 获取广告加载信息
     */
    @POST("api/ads/action/load")
    suspend fun loadAd(@Body body: RequestBody): GSBaseResponse<GMload>

    /***
     * 获取用户信息
     */
    @GET("api/user/profile")
    suspend fun getUserProfile() : GSBaseResponse<UserProfile>


    /***
     * 系统初始化配置
     */
    @GET("api/app/preferences")
    suspend fun getPreferences() : GSBaseResponse<Preferences>



    /***
     * 广告完整回调
     */
    @POST("api/ads/action/completed")
    suspend fun reportAdCompleted(@Body body: RequestBody) : GSBaseResponse<Any>

    /***
     * 广告点击回调
     */
    @POST("api/ads/action/clicked")
    suspend fun reportAdClicked(@Body body: RequestBody) : GSBaseResponse<Any>

    /***
     * 广告错误上报
     */
    @POST("api/ads/action/err")
    suspend fun reportAdError(@Body body: RequestBody) : GSBaseResponse<Any>

    /***
     * 广告展示回调
     */
    @POST("api/ads/action/showed")
    suspend fun reportAdShowed(@Body body: RequestBody) : GSBaseResponse<Any>

    /***
     * 设备授权
     */
    @GET("api/auth/device")
    suspend fun getDeviceAuth(@QueryMap body: Map<String, String>) : GSBaseResponse<Device>
}

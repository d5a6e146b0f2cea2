/*
 * Assembles a multipart dance-video request from the stored user id, a video URL, a resized copy
 * of the image, the Android id, an optional analytics id and an item id, then submits it through
 * the API service.
 */
package com.belrarex.wxmap.model

import com.gcwl.common.utlis.UserMKHelper
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.bean.DanceMakeResultBean
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.ImageUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun AiCreateViewModel.danceMakeRequest(
    videoUrl: String,
    cacheDir: File,
    file: File,
    itemId: String
): GSBaseResponse<DanceMakeResultBean> {
    val userId = UserMKHelper.getString("APP_USER_ID")
    val userIdBody = userId.toRequestBody("text/plain".toMediaTypeOrNull())
    val videoUrlBody = videoUrl.toRequestBody("text/plain".toMediaTypeOrNull())
    //改变尺寸
    val fixSize = ImageUtils.compressImage(cacheDir, file.absolutePath)
    val imgBody = fixSize?.asRequestBody("image/png".toMediaTypeOrNull())
    // The `!!` throws NullPointerException if compressImage returned null, and .png is appended to
    // the compressed file's name.
    val img = MultipartBody.Part.createFormData("image", fixSize?.name + ".png", imgBody!!)
    val deviceId = DeviceUtils.getAndroidId()
    val deviceIdBody = deviceId.toRequestBody("text/plain".toMediaTypeOrNull())
    var umengIdBody: RequestBody? = null
    val umengID = "${UmengClient.b()}"
    // The string template turns a null result into the text "null", which is non-empty and gets
    // sent; only an empty string leaves this part null.
    if (umengID.isNotEmpty()) {
        umengIdBody = umengID.toRequestBody("text/plain".toMediaTypeOrNull())
    }
    val itemIdBody = itemId.toRequestBody("text/plain".toMediaTypeOrNull())
    return retrofitManager.apiService.createDanceVideo(
        userIdBody,
        videoUrlBody,
        img,
        deviceIdBody,
        umengIdBody,
        itemIdBody
    )
}

/*
 * Compresses one image into cacheDir and sends it to the beautify endpoint as multipart form data.
 * The png part named image goes with text parts for type, action, the Android ID and, when
 * non-empty, the push device token, and the call goes through the view model's Retrofit manager.
 */
package com.belrarex.wxmap.model

import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.bean.FaceswapaiBean
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.ImageUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun imageHandleBeautifyRequest(
    cacheDir: File,
    file: File, action: String, type: String, model: AiCreateViewModel
): GSBaseResponse<FaceswapaiBean> {

    // 处理图片
    val imageFile = ImageUtils.compressImage(cacheDir, file.absolutePath)

// 转化为媒体描述数据
    val requestBody = imageFile?.asRequestBody("image/png".toMediaTypeOrNull())

    // A null compression result makes requestBody!! throw before sending; photo.jpg is sent with
    // the filename photo.jpg.png.
    val imagePart = MultipartBody.Part.createFormData("image", "${imageFile?.name}.png", requestBody!!)
    val typePart = type.toRequestBody("text/plain".toMediaTypeOrNull())
    val actionPart = action.toRequestBody("text/plain".toMediaTypeOrNull())
    val deviceIdPart = DeviceUtils.getAndroidId().toRequestBody("text/plain".toMediaTypeOrNull())
    // An empty token yields null instead of a part.
    val device_tokenPart = UmengClient.getDeviceToken().toString().run {
        if (isNotEmpty()) {
            toRequestBody("text/plain".toMediaTypeOrNull())
        } else null
    }

    //multipart/form-data
    return model.retrofitManager.getApiService().beautifyImage(imagePart, typePart, actionPart, deviceIdPart, device_tokenPart)!!
}

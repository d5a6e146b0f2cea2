/*
 * Compresses one photo into cacheDir and sends it with the stored user id to the restore endpoint
 * as multipart form data. It returns the response from the view model's Retrofit manager.
 */
package com.belrarex.wxmap.model

import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.OldPicFixBean
import com.belrarex.wxmap.utlis.ImageUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun photoRestorationRequest(
    cacheDir: File,
    file: File, model: AiCreateViewModel
): GSBaseResponse<OldPicFixBean> {
    // 先处理图片
    val fileCompressed = ImageUtils.compressImage(cacheDir, file.absolutePath)
    // 转化为媒体描述数据
    val userId = UserMKHelper.getValue("APP_USER_ID")
        .toRequestBody("text/plain".toMediaTypeOrNull())
    val requestBody = fileCompressed?.asRequestBody("image/png".toMediaTypeOrNull())

    // If compression returns null, requestBody!! throws NullPointerException here, before any
    // request is made; the filename gets .png appended.
    val imagePart = MultipartBody.Part.createFormData("image", "${fileCompressed?.name}.png", requestBody!!)

    return model.retrofitManager.getApiService().restorePhoto(userId,imagePart)
}

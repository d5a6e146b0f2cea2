/*
 * Builds a multipart upload from a keyword, the stored user id and an image file, then sends it
 * through the view model's API service and returns the typed response.
 */
package com.belrarex.wxmap.model

import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.GSBaseResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun AiCreateViewModel.createVideoRequest(
    keyword: String,
    imageFile: File
): GSBaseResponse<CreateVideoBean> {
    val userId = UserMKHelper.getString("APP_USER_ID")
    val stringRequestKeyword = keyword.toRequestBody("text/plain".toMediaTypeOrNull())
    val stringRequest = userId.toRequestBody("text/plain".toMediaTypeOrNull())
    val imgBody = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
    // The form part is named image, and .png is always appended to the file's name, so photo.png
    // is sent as photo.png.png.
    val img = MultipartBody.Part.createFormData(
        "image",
        imageFile.name + ".png", imgBody
    )
    return retrofitManager.apiService.createVideo(stringRequestKeyword, stringRequest, img)
}

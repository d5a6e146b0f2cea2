/*
 * Compresses an image, wraps it with the stored user ID and an age string into multipart parts,
 * and sends them through the view model's API service to get a GSBaseResponse of OldPicFixBean.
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

suspend fun AiCreateViewModel.ageChangeRequest(
    cacheDir: File,
    file: File,
    age: String
): GSBaseResponse<OldPicFixBean> {
    //改变尺寸
    val fixSize = ImageUtils.compressImage(cacheDir, file.absolutePath)
    val userId = UserMKHelper.getString("APP_USER_ID")
    // Both text fields are sent as text/plain parts.
    val stringRequest = userId.toRequestBody("text/plain".toMediaTypeOrNull())
    val stringRequestAge = age.toRequestBody("text/plain".toMediaTypeOrNull())
    // Null when compression returns no file, which the !! below turns into an exception.
    val imgBody = fixSize?.asRequestBody("image/png".toMediaTypeOrNull())
    // Compression must yield a file. A null result throws NullPointerException here, before any
    // request is sent.
    val img = MultipartBody.Part.createFormData("image", fixSize?.name + ".png", imgBody!!)
    // Age goes before user ID. Both are RequestBody, so swapping them still compiles, so keep this
    // order.
    return retrofitManager.apiService.changeAge(stringRequestAge, stringRequest, img)
}

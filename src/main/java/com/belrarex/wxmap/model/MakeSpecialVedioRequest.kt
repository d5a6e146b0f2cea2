/*
 * Sends a template video request as multipart form data: the template string, up to two png image
 * parts, the stored user id and the app version name, through the view model's Retrofit manager.
 */
package com.belrarex.wxmap.model

import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.getVersionName
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun makeSpecialVedioRequest(
    template: String, imageFile: List<File>, model: AiCreateViewModel
): GSBaseResponse<FaceMovie> {
    val templatePart =template.toRequestBody("text/plain".toMediaTypeOrNull())
    // 最多取两张图片
    val imagePart = if (imageFile.isNotEmpty()) {
        // Only the first two files in list order are sent, each under the repeated field
        // image_files[]; with three files the third is dropped.
        imageFile.take(2).map { file ->
            file.asRequestBody("image/png".toMediaTypeOrNull()).let { requestBody->
                MultipartBody.Part.createFormData(
                    "image_files[]",
                    "${file.name}.png",
                    requestBody
                )
            }
        }
    } else emptyList()
    val userId = UserMKHelper.getValue("APP_USER_ID")
        .toRequestBody("text/plain".toMediaTypeOrNull())
    // An empty version name becomes null rather than a part.
    val versionName = getVersionName().run {
        if (isNotEmpty()) {
            toRequestBody("text/plain".toMediaTypeOrNull())
        } else null
    }
    //multipart/form-data
    return model.retrofitManager.getApiService().createSpecialVideo(templatePart, imagePart,userId,versionName)
}

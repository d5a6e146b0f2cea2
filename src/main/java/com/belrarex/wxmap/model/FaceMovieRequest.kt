/*
 * Builds a multipart request for a face-swap video and sends it through the view model's API
 * service. The video URL, Android id and task id become text/plain parts, and up to two images
 * become image/png file parts. The Umeng id is sent only when it is non-empty. The suspend call
 * hands back the GSBaseResponse<FaceMovie> as is, and failures are thrown to the caller.
 */
package com.belrarex.wxmap.model

import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.DeviceUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 制作换脸视频请求
 */
internal suspend fun AiCreateViewModel.faceMovieRequest(
    videoUrl: String,
    imageFiles: List<File>,
    task_id: String
): GSBaseResponse<FaceMovie> {
    val urlRequestBody = videoUrl.toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )
    // take(2) drops any extra images, and an empty list sends no file parts.
    val fileRequestBodies = imageFiles.take(2).map {
        val requestBody =
            it.asRequestBody(
                "image/png".toMediaTypeOrNull()
            )
        // Every part uses the field name image_files[], and .png is appended to the whole file
        // name, so face.jpg is sent as face.jpg.png.
        MultipartBody.Part.createFormData(
            "image_files[]",
            "${it.name}.png",
            requestBody
        )
    }
    // 获取设备id
    val androiddeviceRequestBody = DeviceUtils.getAndroidId().toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )

    // 友盟id，为空时不传
    val umengIdRequestBody = UmengClient.getUMId().orEmpty().let {
        if (it.isNotEmpty()) {
            it.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        } else
            null
    }

    val taskRequestBody = task_id.toRequestBody(
        "text/plain".toMediaTypeOrNull()
    )
    return retrofitManager.apiService.createFaceMovie(
        urlRequestBody,
        fileRequestBodies,
        androiddeviceRequestBody,
        umengIdRequestBody,
        taskRequestBody
    )
}

/*
 * Sends the face movie status request. The task id, Android ID and device id are each wrapped as a
 * text/plain request body and passed, in that order, to the API service reached through the view
 * model's retrofit manager. Being suspend, invoke must run in a coroutine, and it catches nothing,
 * so any failure from the call reaches the caller.
 */
package com.belrarex.wxmap.model

import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.DeviceUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GetFaceMovieStatusRequest(private val taskId: String?, private val model: AiCreateViewModel) {

    suspend operator fun invoke(): GSBaseResponse<FaceMovieStatus> {
        // A null taskId yields a null body here rather than an error.
        val requestBody = taskId?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The Android ID is sent as the androdid part.
        val androidId = DeviceUtils.getAndroidId()
        val requestBodyAndroidId = androidId.toRequestBody("text/plain".toMediaTypeOrNull())
        val deviceId = UmengClient.getDeviceId()
        // If the device id is null, the safe call passes a null body in its place.
        val requestBodyDeviceId = deviceId?.toRequestBody("text/plain".toMediaTypeOrNull())
        return model.retrofitManager.getApiService().getFaceMovieStatus(
            requestBody,
            requestBodyAndroidId,
            requestBodyDeviceId
        )
    }

}

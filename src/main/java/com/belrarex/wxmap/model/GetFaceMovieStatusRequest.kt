package com.belrarex.wxmap.model

import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.bean.FaceMovieStatus
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.utlis.DeviceUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class GetFaceMovieStatusRequest(private val taskId: String?, private val model: AiCreateViewModel) {

    /**
     * Each field is sent as its own text/plain body; a null taskId or device id is passed as null.
     */
    suspend operator fun invoke(): GSBaseResponse<FaceMovieStatus> {
        val requestBody = taskId?.toRequestBody("text/plain".toMediaTypeOrNull())
        // The Android ID is sent as the vipSign value.
        val vipSign = DeviceUtils.getAndroidId()
        val requestBodyVipSign = vipSign.toRequestBody("text/plain".toMediaTypeOrNull())
        val userId = UmengClient.getDeviceId()
        val requestBodyUserId = userId?.toRequestBody("text/plain".toMediaTypeOrNull())
        return model.retrofitManager.getApiService().getFaceMovieStatus(
            requestBody,
            requestBodyVipSign,
            requestBodyUserId
        )
    }

}

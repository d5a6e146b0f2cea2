/*
 * Builds a JSON body from the four arguments, sends it through the retrofitManager API service,
 * and returns whatever that call yields.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.bean.GSBaseResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

suspend fun AiCreateViewModel.saveUserData(type : String,title: String,userId: String,image: String
): GSBaseResponse<Any>? {
    val jsonObject = JSONObject()
    if (type == "1") { // type 为 "1" 时 image 以数组提交
        val arr = JSONArray()
        // For example, image "a.png" goes out as ["a.png"]; the else branch sends "a.png" as a
        // plain string.
        arr.put(image)
        jsonObject.put("image",arr)
        jsonObject.put("title",title)
        jsonObject.put("type",type)
        jsonObject.put("user_id",userId)
    }else{
        jsonObject.put("image",image)
        jsonObject.put("title",title)
        jsonObject.put("type",type)
        jsonObject.put("user_id",userId)

    }
    // The body is the JSON text sent with an application/json UTF-8 media type.
    val requestBody = jsonObject.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
   return  retrofitManager.apiService.saveUserData(
        requestBody
    )
}

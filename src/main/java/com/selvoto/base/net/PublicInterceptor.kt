/*
 * An OkHttp interceptor that adds an auth token and device headers to each outgoing request and
 * then signs it. GET requests are signed through their query string and JSON requests through
 * their body. After the call, the response body is read once to look for an exit code, then
 * rebuilt for downstream use. The Android ID is cached in the androidId field across calls, so
 * repeated requests skip the store and system lookups.
 */
package com.selvoto.base.net

import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.selvoto.base.ext.createSign
import com.selvoto.base.util.AppMkHelper
import com.selvoto.base.util.GetChannelUtils
import com.selvoto.base.util.UserMKHelper
import com.belrarex.wxmap.utlis.UtilsApp
import com.belrarex.wxmap.utlis.getVersionCode
import java.io.IOException
import kotlin.system.exitProcess
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * 公共请求头拦截器：统一注入鉴权与设备标识。
 */
open class PublicInterceptor : Interceptor {
    private val gson = Gson()
    private val timestampKey = "timestamp"
    private val signKey = "sign"

    // ★ 调试标签
    private val tag = "PublicInterceptor"

    // ★ 内存缓存的 androidId（从系统读取后写入 MMKV）
    var androidId: String? = ""
    private val androidIdName = "AndroidId"

    /**
     * 按请求方法签名：GET 对 URL 参数签名，其余对 JSON Body 签名。
     */
    open fun signRequest(request: Request): Request {
        // Non-GET requests only reach signJsonBody. That method leaves the request unchanged
        // unless its body is JSON.
        return when {
            request.method.uppercase() == "GET" -> signQuery(request)
            else -> signJsonBody(request)
        }
    }


    /**
     * OkHttp 主入口：
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers are set before signing, so signRequest receives the finished request. The
        // response check runs after proceed, on what the server returned.
        val signedRequest = addHeaders(chain.request())
        val response = chain.proceed(signedRequest)
        return checkResponseCode(response)
    }

    //方法修饰符	是否可被继承	是否可被修改
    //final	❌ 不能被继承	❌ 方法不能被 override
    //open	✅ 可被继承	✅ 方法可被 override
    //abstract	✅ 可被继承	✅ 必须被实现
    //sealed	✅ 可被继承，但仅限同模块内	✅ 方法可被 override


    open fun addHeaders(originalRequest: Request): Request {
        val builder = originalRequest.newBuilder()
            .header("Accept", "application/json")

        // The Authorization header is added only when a token is stored. Anonymous requests go out
        // without it.
        val token = UserMKHelper.decodeString2("APP_USER_TOKEN")
        if (!token.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }

        // The same ID fills both the device and ssaid headers.
        val deviceId = resolveAndroidId(UtilsApp.getContext())
        builder.header("device", deviceId)
        builder.header("store", GetChannelUtils.getChannel() ?: "website")
        builder.header("release", getReleaseVersion())
        builder.header("model", getModel())
        builder.header("platform", "1")
        builder.header("version", getVersionName())
        builder.header("appid", "YOUR_APP_ID")
        builder.header("systemversion", getSystemVersion())
        // The header is width*height, such as 1080*2400, or 0*0 when the display metrics cannot be
        // read.
        builder.header("screensize", "${getScreenWidth()}*${getScreenHeight()}")
        builder.header("brand", getBrand())
        builder.header("package", UtilsApp.getContext().packageName)

        builder.header("User-Agent", getUserAgent())
        builder.header("ssaid", deviceId)
        builder.header("oaid", AppMkHelper.decodeString2("OAID"))

        // Signing runs last, so any header added after this point would still be sent but would
        // not be covered by the signature.
        return signRequest(builder.build())
    }

    fun resolveAndroidId(context: Context): String {
        // The ID is looked up in three places in turn: the in-memory field, then the stored
        // ANDROID_ID value, then Settings.Secure. Only a value read from Settings.Secure is
        // written back to the store.
        if (androidId.isNullOrEmpty()) {
            androidId = AppMkHelper.decodeString2("ANDROID_ID")
            if (androidId.isNullOrEmpty()) {
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (!androidId.isNullOrEmpty()) {
                    AppMkHelper.encodeValue("ANDROID_ID", androidId)
                } else {
                    // The fixed fallback is kept only in memory and is not stored. A new
                    // interceptor instance will query the system again.
                    androidId = "default_value"
                }
            }
        }
        return androidId!!
    }

    open fun getBrand(): String = Build.BRAND

    open fun getScreenHeight(): Int {
        return try {
            UtilsApp.getContext().resources.displayMetrics.heightPixels
        } catch (_: Exception) {
            0
        }
    }

    open fun getScreenWidth(): Int {
        return try {
            UtilsApp.getContext().resources.displayMetrics.widthPixels
        } catch (_: Exception) {
            0
        }
    }

    open fun getModel(): String = Build.MODEL

    open fun getSystemVersion(): String = Build.VERSION.RELEASE


    private fun getUserAgent(): String {
        val defaultUA = System.getProperty("http.agent")
        val sb = StringBuffer()
        for (i in defaultUA.indices) {
            val c = defaultUA[i]
            if (c.code in 0x20..0x7e) {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

    open fun getVersionName(): String {
        return try {
            // Any failure produces an empty header value rather than failing the request.
            getVersionCode()
        } catch (_: Exception) {
            ""
        }
    }


    open fun getReleaseVersion(): String {
         return try {
             UtilsApp.getVersionName() ?: ""
         } catch (_: Exception) {
             ""
         }
     }


    @Throws(IOException::class)
    private fun checkResponseCode(response: Response): Response {
        val contentType: MediaType? = response.body?.contentType()
        // string() consumes the body. That is why, when a body exists, a new one with the same
        // content type is always attached before returning, even if parsing failed.
        val jsonBodyStr = response.body?.string()
        jsonBodyStr?.let {
            try {
                val jsonRoot = JsonParser.parseString(it)
                if (jsonRoot.isJsonObject) {
                    val codeJsonElement = jsonRoot.asJsonObject.get("code")
                    val code = codeJsonElement?.takeIf { element -> !element.isJsonNull }?.asInt
                    // A top-level code equal to 999 finishes all activities and ends the process.
                    // A missing or JSON-null code, or a body that is not a JSON object, passes
                    // through unchanged.
                    if (code == 999) {
                        UtilsApp.finishAllActivities()
                        Process.killProcess(Process.myPid())
                        exitProcess(0)
                    }
                }
            } catch (_: Exception) {
            }

            val newResBody = jsonBodyStr.toResponseBody(contentType)
            return response.newBuilder().body(newResBody).build()
        }

        // Responses without a body are returned untouched.
        return response
    }

    private fun signJsonBody(request: Request): Request {
        val requestBody = request.body ?: return request
        val mediaType = requestBody.contentType()?.toString().orEmpty()
        // Non-JSON bodies, such as form or multipart bodies, are sent unsigned.
        if (!mediaType.contains("application/json")) {
            return request
        }

        return try {
            // 读取原始 JSON
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val originalJson = buffer.readUtf8()

            // 解析为 MutableMap<String, Any?>
            val map: MutableMap<String, Any?> = if (originalJson.isNotEmpty() && originalJson.trim().startsWith("{")) {
                // Only text that starts with { is parsed into a map. Any exception while reading
                // or parsing leaves the original request in place.
                gson.fromJson<MutableMap<String, Any?>>(originalJson, object : TypeToken<MutableMap<String, Any?>>() {}.type)!!
            } else {
                mutableMapOf()
            }

            // In a JSON body, the signature covers only the original fields. The timestamp is
            // added after the sign is computed, and both are then written into the rebuilt body
            // with the original content type.
            var signUpper = createSign(map.toMap())
            map[timestampKey] = System.currentTimeMillis()
            map[signKey] = signUpper
            val newJson = gson.toJson(map)
            val newBody = newJson.toRequestBody(requestBody.contentType())
            request.newBuilder()
                .method(request.method, newBody)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            request
        }
    }

    private fun signQuery(request: Request): Request {
        val originalUrl = request.url
        val map = mutableMapOf<String, Any?>()
        // A repeated query name keeps only its last value in the signed map.
        for (index in 0 until originalUrl.querySize) {
            val name = originalUrl.queryParameterName(index)
            val value = originalUrl.queryParameterValue(index)
            map[name] = value
        }
        // For GET requests the timestamp is added before signing, so the signature covers it,
        // unlike in the JSON path.
        map[timestampKey] = System.currentTimeMillis()
        var signUpper = createSign(map.toMap())

        val newUrlBuilder = originalUrl.newBuilder()
        // setQueryParameter replaces any existing timestamp or sign values, so a request that is
        // signed twice does not end up with duplicate parameters.
        newUrlBuilder.setQueryParameter(timestampKey, map[timestampKey].toString())
        newUrlBuilder.setQueryParameter(signKey, signUpper)
        val newUrl = newUrlBuilder.build()
        return request.newBuilder().url(newUrl).build()
    }
}

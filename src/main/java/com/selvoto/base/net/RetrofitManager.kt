/*
 * Builds one Retrofit instance on an OkHttp client and creates the ApiService from it. The client
 * skips any proxy and runs three interceptors in order: body logging, PublicInterceptor's headers
 * and signing, and then the backend redirect interceptor. A custom Gson replaces JSON nulls with
 * default values before data reaches the response models.
 */
package com.selvoto.base.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.selvoto.base.util.AdLogger
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求入口：负责组装拦截器、Retrofit 实例并暴露服务接口。
 */
open class RetrofitManager {

    private val tag = "RetrofitManager"

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(
            OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                })
                .addInterceptor(PublicInterceptor()) // 公共请求头与签名
                .addInterceptor(BackendRedirect.interceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )

        // Gson 转换工厂
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .build()

    /**
     * The service is created as soon as the manager is constructed, so every call made through it
     * shares this client.
     */
    val apiService: ApiService = retrofit.create(ApiService::class.java)


    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(object : TypeAdapterFactory {
                override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                    // getDelegateAdapter skips this factory itself, which lets the wrapper fall
                    // back to Gson's normal adapter without calling itself.
                    val delegate = gson.getDelegateAdapter(this, type)
                    return object : TypeAdapter<T>() {
                        override fun write(out: JsonWriter, value: T?) {
                            delegate.write(out, value)
                        }

                        override fun read(reader: JsonReader): T? {
                            // JSON 为 null 时：对 String 与基本类型返回默认值
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull()
                                AdLogger.logDebug(tag, "Found null for type: ${type.rawType}")
                                // String becomes an empty string and primitive int, long, double,
                                // float and boolean become zero or false. Boxed types, such as a
                                // Kotlin Int? field, and all other objects stay null.
                                return when (type.rawType) {
                                    String::class.java -> "" as T
                                    Int::class.javaPrimitiveType -> 0 as T
                                    Long::class.javaPrimitiveType -> 0L as T
                                    Double::class.javaPrimitiveType -> 0.0 as T
                                    Float::class.javaPrimitiveType -> 0.0f as T
                                    Boolean::class.javaPrimitiveType -> false as T
                                    else -> null as T
                                }
                            }
                            return delegate.read(reader)
                        }
                    }
                }
            })
            .create()
    }
}

package com.belrarex.wxmap.network

import com.selvoto.base.Constants
import com.selvoto.base.net.BackendRedirect
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app backend's client ([ApiService]): requests carry the headers and signs that the
 * view models give them; relative paths go to the maker's server.
 */
class RetrofitManager {

    // A field, so that the getter below is the only getApiService.
    @JvmField
    val apiService: ApiService = Retrofit.Builder()
        .baseUrl(Constants.baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader("Authorization")
                })
                .addInterceptor(BackendRedirect.interceptor)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun getApiService(): ApiService = apiService
}

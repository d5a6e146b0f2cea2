/*
 * Exposes a single ApiService, built from one RetrofitManager the first time it is accessed and
 * then shared.
 */
package com.selvoto.base.ext

import androidx.fragment.app.FragmentActivity
import com.selvoto.base.net.ApiService
import com.selvoto.base.net.RetrofitManager

/**
 * Retrofit ApiService 实例（全局单例）
 */
val apiService: ApiService by lazy {
    RetrofitManager().apiService
}


/**
 * 空实现，暂不做任何校验。
 */
fun FragmentActivity.checkActivity() {

}

/*
 * Base for view models that make network calls: it holds a Main-dispatcher scope that onCleared
 * cancels, a RetrofitManager, a Gson and a result LiveData. safeLaunch runs one request on the
 * given scope and sends an isOk() response to onSuccess and a thrown error to onFailure.
 */
package com.selvoto.base.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.selvoto.base.bean.GSBaseResponse
import com.selvoto.base.net.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * A separate scope, not the androidx extension property, so it stops only when onCleared
     * cancels it.
     */
    val viewModelScope = CoroutineScope(Dispatchers.Main)
    var retrofitManager = RetrofitManager()
    val gson = Gson()
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    // 结果回调
    val resultLiveData = MutableLiveData<Any>()

    fun <T : GSBaseResponse<*>> CoroutineScope.safeLaunch(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        this.launch {
            // runCatching catches every Throwable, including cancellation; ensureActive rethrows it
            // once the scope is cancelled, so only real errors reach onFailure.
            val result = runCatching { block() }
            result.onFailure { ensureActive(); onFailure(it) }
                .onSuccess {
                    if (it.isOk()) {
                        onSuccess(it)
                    } else {
                        // A response that is not ok reaches neither callback, and only an empty
                        // string is posted to resultLiveData.
                        resultLiveData.postValue("")
                    }
                }
        }
    }
}

/*
 * Runs suspend calls in a coroutine scope tied to the main thread and sends each result to a
 * success or failure callback. Subclasses share a RetrofitManager, a Gson instance and two
 * LiveData fields. The three launch helpers differ only in the result type they accept. Each one
 * catches exceptions from the block and skips reporting once the scope is cancelled. On failure it
 * calls the error callback and then tries to dismiss the top activity's dialog, and onCleared
 * cancels the scope, ending pending calls.
 */
package com.belrarex.wxmap.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.belrarex.wxmap.bean.CityListBean
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.network.RetrofitManager
import com.belrarex.wxmap.utlis.UtilsApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Uses Dispatchers.Main, so launched blocks and their callbacks start on the main thread; in
     * this class only onCleared cancels it.
     */
    val viewModelScope = CoroutineScope(Dispatchers.Main)
    var retrofitManager = RetrofitManager()
    val gson = Gson()

    public override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    val onBuyErrorLiveData: MutableLiveData<Any> = MutableLiveData()
    val performanceListData: MutableLiveData<Any> = MutableLiveData()

    /** The same, with the scope as first argument, as the view models call it. */
    @JvmName("safeLaunchIn")
    fun <T : GSBaseResponse<*>?> safeLaunch(
        scope: CoroutineScope,
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {}
    ) = scope.safeLaunch(block, success, error)

    /**
     * Only the failure path dismisses a dialog here; on success any dialog stays showing unless
     * onSuccess handles it.
     */
    fun <T : GSBaseResponse<*>?> CoroutineScope.safeLaunch(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        launch {
            runCatching { block() }
                .onSuccess { result -> onSuccess(result) }
                .onFailure { throwable ->
                    ensureActive() // a cancelled scope (the ViewModel cleared) rethrows: no error to report
                    onFailure(throwable)
                    // If the top activity is absent or not a BaseMvvmActivity, the cast throws and
                    // the catch ignores it; onFailure has already run either way.
                    try {
                        (UtilsApp.getTopActivity() as BaseMvvmActivity<*, *>).dismissDialog()
                    } catch (e: Exception) {
                    }
                }
        }
    }


    /**
     * Same flow as safeLaunch, but the block returns a bare city list instead of a GSBaseResponse.
     */
    fun CoroutineScope.safeLaunchCityList(
        block: suspend () -> ArrayList<CityListBean>,
        onSuccess: (ArrayList<CityListBean>) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        launch {
            runCatching { block() }
                .onSuccess { result -> onSuccess(result) }
                .onFailure { throwable ->
                    ensureActive() // a cancelled scope (the ViewModel cleared) rethrows: no error to report
                    onFailure(throwable)
                    try {
                        (UtilsApp.getTopActivity() as BaseMvvmActivity<*, *>).dismissDialog()
                    } catch (e: Exception) {
                    }
                }
        }
    }

    /**
     * Same flow for a block returning any value, including null, which reaches onSuccess
     * unchanged.
     */
    fun CoroutineScope.safeLaunchAny(
        block: suspend () -> Any?,
        onSuccess: (Any?) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        launch {
            runCatching { block() }
                .onSuccess { result -> onSuccess(result) }
                .onFailure { throwable ->
                    ensureActive() // a cancelled scope (the ViewModel cleared) rethrows: no error to report
                    onFailure(throwable)
                    try {
                        (UtilsApp.getTopActivity() as BaseMvvmActivity<*, *>).dismissDialog()
                    } catch (e: Exception) {
                    }
                }
        }
    }

}

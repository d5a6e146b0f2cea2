/*
 * Callback for a login flow: success code, error text, or cancel.
 */
package com.belrarex.wxmap.utlis

interface WXLoginCallback {
    fun onSuccess(code : String)
    fun onError(error : String)
    fun onCancel()
}

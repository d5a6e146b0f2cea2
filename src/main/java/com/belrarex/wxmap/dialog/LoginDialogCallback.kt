/*
 * Two callbacks with no arguments and no result, which a LoginDialog can be given to call.
 */
package com.belrarex.wxmap.dialog

interface LoginDialogCallback {

    fun onStart()

    fun onAgree()

}

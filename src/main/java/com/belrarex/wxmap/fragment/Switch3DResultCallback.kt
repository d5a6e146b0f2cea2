/*
 * Discards each received string; a null value throws NullPointerException through the !! check.
 */
package com.belrarex.wxmap.fragment

import android.webkit.ValueCallback

internal class Switch3DResultCallback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {

        value!!

    }
}

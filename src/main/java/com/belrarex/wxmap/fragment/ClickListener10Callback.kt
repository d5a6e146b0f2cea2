package com.belrarex.wxmap.fragment

import android.webkit.ValueCallback

internal class ClickListener10Callback : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {

        value!!

    }
}

/*
 * Exposes queryMapCenterCoordinates to JavaScript in a WebView that registers an instance.
 */
package com.belrarex.wxmap.utlis;

import android.webkit.JavascriptInterface;

public class WebAppInterface {
    @JavascriptInterface
    public void queryMapCenterCoordinates(String method, String params) {
        // 处理JavaScript调用，获取地图中心点坐标
    }
}

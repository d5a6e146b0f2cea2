/*
 * Saves the first URL of each non-null list as the street weather address and passes the second
 * URL to onJsonUrlRequested on a new thread. The list needs at least two entries.
 */
package com.belrarex.wxmap.fragment

// 监听网址列表数据变化：保存第一个网址，并在子线程中处理第二个网址
internal class ObserveStreetUrls(private val fragment: HomeFragment) : (ArrayList<String>?) -> Unit {
    override fun invoke(urls: ArrayList<String>?) {
        if (urls != null) {
            fragment.streetWeatherAddress = urls[0]
            Thread {
                fragment.onJsonUrlRequested(urls[1])
            }.start()
        }
    }
}

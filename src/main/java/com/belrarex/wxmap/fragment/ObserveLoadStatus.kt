/*
 * Accepts load status pairs and ignores them, and the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.belrarex.wxmap.fragment

import com.belrarex.wxmap.bean.GMload

// 监听加载状态，目前不做处理
internal class ObserveLoadStatus private constructor() : (Pair<Int, GMload>?) -> Unit {

    override fun invoke(pair: Pair<Int, GMload>?) {
        pair?.let { (status, load) ->

        }
    }

    companion object {
        val INSTANCE = ObserveLoadStatus()
    }
}

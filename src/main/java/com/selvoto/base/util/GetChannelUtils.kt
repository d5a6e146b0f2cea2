/*
 * Resolves a channel string from the first non-empty source in order: a value fixed in code, the
 * "humeChannel" entry in the app MMKV store, then the APP_CHANNEL manifest meta-data, falling back
 * to an empty string. channel() is an alias of getChannel.
 */
package com.selvoto.base.util

import android.content.pm.PackageManager
import android.util.Log
import com.selvoto.base.BaseApplication

/**
 * 获取渠道名 - 包含所有渠道
 */
object GetChannelUtils {
    /**
     * 获取厂商渠道
     */
    fun getChannel(): String {
        // 1. 优先使用构建时指定的渠道
        val buildChannel = "fenfa"
        if (buildChannel.isNotEmpty()) {
            Log.d("GetChannelUtils", "getChannel from BuildConfig: $buildChannel")
            return buildChannel
        }

        // 2. 从 MMKV 读取渠道
        val mmkvChannel = AppMkHelper.getString("humeChannel")
        if (!mmkvChannel.isNullOrEmpty()) {
            Log.d("GetChannelUtils", "getChannel from humeChannel: $mmkvChannel")
            return mmkvChannel
        }

        // 3. 从 Application meta-data 读取渠道
        try {
            val applicationInfo = BaseApplication.instance.packageManager.getApplicationInfo(
                BaseApplication.instance.packageName,
                PackageManager.GET_META_DATA
            )
            // If the manifest has no meta-data, metaData is null, the call throws and the catch
            // leads to the empty-string return.
            val channel = applicationInfo.metaData.getString("APP_CHANNEL")
            Log.d("GetChannelUtils", "getChannel from meta-data: $channel")
            return channel ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
    /** The channel, as the app's callers name it. */
    fun channel(): String = getChannel()
    val instance: GetChannelUtils get() = this

    /**
     * Not read by getChannel; it holds its own value.
     */
    var channelName =
        "common"
}

/*
 * Compares a fixed channel name against vendor names, case-insensitively; each vendor check
 * delegates to isChannel.
 */
package com.selvoto.base.util

/**
 * 渠道工具类
 * 
 * 用于获取渠道信息
 */
object ChannelUtil {
    
    /**
     * 获取渠道名称
     */
    fun getChannelName(): String {
        return "fenfa"
    }
    
    /**
     * 是否是渠道
     */
    fun isChannel(channel: String): Boolean {
        // ignoreCase means "HUAWEI" and "huawei" match; with the fixed name, isChannel("FENFA") is
        // true.
        return getChannelName().equals(channel, ignoreCase = true)
    }
    
    /**
     * 是否是华为
     */
    fun isHuawei(): Boolean {
        return isChannel("huawei")
    }
    
    /**
     * 是否是小米
     */
    fun isXiaomi(): Boolean {
        return isChannel("xiaomi")
    }
    
    /**
     * 是否是 OPPO
     */
    fun isOppo(): Boolean {
        return isChannel("oppo")
    }
    
    /**
     * 是否是 VIVO
     */
    fun isVivo(): Boolean {
        return isChannel("vivo")
    }
    
    /**
     * 是否是官网
     */
    fun isWebsite(): Boolean {
        return isChannel("website")
    }
}

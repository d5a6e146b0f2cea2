/*
 * Reports on the device's network state. VPN status comes from the active network's capabilities,
 * while VPN-like interface names and private IPv4 addresses come from enumerating
 * java.net.NetworkInterface, and getNetworkType labels the current transport. The boolean checks
 * and listInterfaces catch exceptions and fall back to false or a partial list, so a failed lookup
 * reads as no VPN; getNetworkType has no such catch. isVpnConnected gets the ConnectivityManager
 * from a Context and delegates to isVpnActive, and no state is kept between calls.
 */
package com.selvoto.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.NetworkInterface

object NetworkDetector {

    const val TAG = "NetworkDetector"

    /**
     * 检测当前活动网络是否为 VPN
     */
    fun isVpnActive(connectivityManager: ConnectivityManager): Boolean {
        return try {
            // With no active network or no capabilities for it, the result is false rather than an
            // exception.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            // VPN 传输类型
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测系统网络接口是否存在 VPN 特征（tun / ppp / ipsec 等）
     */
    fun hasVpnInterface(): Boolean {
        return try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()
                val name = ni.name.lowercase()
                // This is a substring test on the lowercased name, so "tun0" or "ppp1" matches,
                // and the scan stops at the first matching interface.
                if (listOf("tun", "ppp", "pptp", "l2tp", "ipsec", "tap").any { name.contains(it) }) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    fun listInterfaces(): List<String> {
        val result = mutableListOf<String>()
        try {
            val ifaces = NetworkInterface.getNetworkInterfaces()
            while (ifaces.hasMoreElements()) {
                val ni = ifaces.nextElement()
                // Each entry reads "name - displayName"; if enumeration throws midway, the entries
                // gathered so far are still returned.
                result.add("${ni.name} - ${ni.displayName}")
            }
        } catch (e: Exception) {
        }
        return result
    }
    // 获取当前网络类型
    fun getNetworkType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "未知"
        val capabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return  "无网络"

        // The VPN branch is tested first, so a network reporting both the VPN and WiFi transports
        // is labeled "VPN", not "WiFi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动数据"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "其他"
        }
    }
    fun hasPrivateIp(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val iface = interfaces.nextElement()
                val addrs = iface.inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    if (!addr.isLoopbackAddress) {
                        val ip = addr.hostAddress
                        // These are tests on the textual address (172.16/12 by pattern, the rest by
                        // prefix), so IPv6 addresses never match. Any failure while enumerating
                        // yields false.
                        if (ip?.startsWith("10.") == true ||
                            ip?.matches(Regex("172\\.(1[6-9]|2\\d|3[01])\\..*")) == true ||
                            ip?.startsWith("192.168.") == true ||
                            ip?.startsWith("100.64.") == true) { // 100.64.x.x 也可能是代理虚拟接口
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }
    fun isVpnConnected(context: Context): Boolean {
        // If the Context yields no ConnectivityManager, this reports no VPN instead of throwing.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return isVpnActive(connectivityManager)
    }
}

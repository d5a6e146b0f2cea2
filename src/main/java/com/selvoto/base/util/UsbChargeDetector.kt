/*
 * Reads the latest battery broadcast on each call instead of listening for changes.
 */
package com.selvoto.base.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * USB 充电检测：读取系统粘性广播 ACTION_BATTERY_CHANGED 中的充电来源
 */
class UsbChargeDetector(private val context: Context) {

    /**
     * 是否正在通过 USB 充电（无电池广播时返回 false）
     */
    fun isCharging(): Boolean {
        // With a null receiver nothing is registered and the sticky intent is simply returned, so
        // there is nothing to unregister.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB
    }
}

/*
 * Top-level helpers and extensions for everyday app tasks: installed-package checks, dp/px
 * conversion on Context, View and Fragment, clipboard text, build and package info, launching the
 * app market or WeChat, killing processes, numeric string checks, JSON serialization and toasts.
 * Functions without a receiver read package data through BaseApplication.context, so that context
 * must be set before they are called. Most failures become false, an empty string or null instead
 * of an exception.
 */
package com.belrarex.wxmap.utlis

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.belrarex.wxmap.BaseApplication
import java.util.regex.Pattern

const val logcatTag: String = "hole_logcat"

fun Context.isAppInstalled(pkgName: String?): Boolean {
    if (pkgName.isNullOrBlank()) {
        return false
    }
    val pm = packageManager
    // Does a linear scan of the installed package list; flag 0 requests no extra package details.
    val pks = pm.getInstalledPackages(0)
    if (pks.isNullOrEmpty()) {
        return false
    }
    val size = pks.size
    for (i in 0 until size) {
        if (pkgName == pks[i].packageName) {
            return true
        }
    }
    return false
}

fun Context.dp2px(dp: Int): Int {
    val scale: Float = resources.displayMetrics.density
    // The same rounding is used in every dp2px variant here: 5 dp at density 1.5 gives 7.5 + 0.5,
    // which truncates to 8.
    return (dp * scale + 0.5f).toInt()
}

fun View.viewDp2px(dp: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

fun Fragment.fragmentDp2px(dp: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

fun getChannel(): String {
    try {
        val appInfo = BaseApplication.context.packageManager.getApplicationInfo(
            BaseApplication.context.packageName,
            PackageManager.GET_META_DATA
        )
        // Reads the CHANNEL_VALUE meta-data entry from this app's own manifest; only
        // NameNotFoundException is mapped to an empty string.
        return appInfo.metaData.getString("CHANNEL_VALUE")!!
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    }
}

fun Context.getClipboardText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    if (clipboard.primaryClip != null && clipboard.hasPrimaryClip()
        && clipboard.primaryClip!!.itemCount > 0
    ) {
        // 非文本内容（如图片、URI）的条目没有文本
        val text = clipboard.primaryClip!!.getItemAt(0).text?.toString()
        // Only the first clip item is read; non-empty text is returned, and anything else falls
        // through to null.
        if (!TextUtils.isEmpty(text)) {
            return text
        }
    }
    return null
}

fun getBrand(): String {
    return Build.BRAND
}

fun getBuildDisplay(): String {
    return Build.DISPLAY
}

fun getModel(): String {
    return Build.MODEL
}

fun getVersionCode(): String {
    val packageManager = BaseApplication.context.packageManager
    var versionCode = ""
    try {
        val packInfo = packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
        // Converts the integer versionCode field to a decimal string; if the package lookup fails,
        // the result stays empty.
        versionCode = packInfo.versionCode.toString() + ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionCode
}

fun getVersionName(): String {
    val packageManager = BaseApplication.context.packageManager
    var versionName = ""
    try {
        val packInfo = packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
        versionName = packInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionName
}

fun Context.openAppMarket(appPkg: String): Boolean {
    if (appPkg.isBlank()) {
        return false
    }
    var opened = false
    try {
        // The market URI opens in whichever store app handles it. If none resolves, startActivity
        // throws, the exception is swallowed and false is returned.
        val uri = Uri.parse("market://details?id=$appPkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is required to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        opened = true
    } catch (ignored: Exception) {
    }
    return opened
}

val Any?.isNull: Boolean
    get() = this == null

fun String?.isNumeric(): Boolean {
    if (this.isNullOrBlank()) {
        return false
    }
    // Strings made only of digits return true at once. Otherwise the loop below allows one leading
    // sign and one decimal point.
    if (Pattern.matches("[0-9]*", this)) {
        return true
    }
    val length = this.length
    for (i in 0 until length) {
        if (!Character.isDigit(this[i])) {
            if (i == 0) {
                if (this[i] == '+' || this[i] == '-') {
                    continue
                }
                return false
            }
            // Only the first dot passes, because indexOf finds the first one: for "1.2.3" the dot
            // at index 3 does not match index 1, so the result is false, while "-3.5" passes.
            if (this[i] == '.' && this.indexOf(".", 0) == i) {
                continue
            }
            return false
        }
    }
    return true
}

fun Context.jumpToWeChat(): String {
    // Returns a message for the user; an empty string means startActivity returned without
    // throwing.
    val isInstallWeChat = isAppInstalled("com.tencent.mm")
    if (!isInstallWeChat) {
        return "检测到您手机未安装微信"
    }
    var msg = "跳转微信失败"
    try {
        val intent = Intent()
        // Explicitly names WeChat's launcher activity, so the intent opens that app directly
        // rather than offering a chooser.
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        startActivity(intent)
        msg = ""
    } catch (ignored: Exception) {
    }
    return msg
}

fun Context.killAppProcesses() {
    val myPid = Process.myPid()
    // Other processes are killed first, because killing its own process ends execution here.
    killOtherProcesses(myPid)
    Process.killProcess(myPid)
}

fun Context.killOtherProcesses(myPid: Int) {
    var processes: List<ActivityManager.RunningAppProcessInfo>?
    try {
        val activityManager =
            this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        processes = activityManager.runningAppProcesses
    } catch (e: NullPointerException) {
        e.printStackTrace()
        processes = null
    }

    // If the activity service throws a NullPointerException or returns no list, no process is
    // killed.
    if (processes == null) {
        return
    }

    for (process in processes) {
        val pid = process.pid
        if (pid == myPid) {
            continue
        }
        Process.killProcess(pid)
    }
}

fun Context.px2dp(px: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

fun View.viewPx2dp(px: Int): Int {
    val scale: Float = resources.displayMetrics.density
    return (px / scale + 0.5f).toInt()
}

/**
 * Creates a new Gson on each call; a null receiver is serialized as the text null.
 */
fun Any?.toJson2(): String {
    return Gson().toJson(this)
}

fun Context.showToast(
    @StringRes resId: Int,

    duration: Int = Toast.LENGTH_SHORT
) {
    Toast.makeText(this, resId, duration).show()
}

fun Fragment.showFragmentToast(
    @StringRes resId: Int,

    duration: Int = Toast.LENGTH_SHORT
) {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    Toast.makeText(requireContext(), resId, duration).show()
}

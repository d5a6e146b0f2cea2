/*
 * Keeps an ordered list of weak references to live FragmentActivity instances, which init's
 * lifecycle callbacks fill on creation and prune on destruction, so callers can find, test and
 * finish activities without holding them strongly. The newest entry counts as the top activity,
 * and the top-activity helpers read that last slot. init must run first: until then the list stays
 * empty, and mCurrentApplication and getContext throw. The object also builds custom prompt
 * dialogs and reads or writes the clipboard.
 */
package com.belrarex.wxmap.utlis

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.AppConstant
import com.belrarex.wxmap.R
import com.belrarex.wxmap.activity.PhoneLoginActivity
import com.belrarex.wxmap.dialog.BabyBuyDialogFragment

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 实现全局控制   Activity栈  堆栈管理
 */
@SuppressLint("StaticFieldLeak")
object UtilsApp {
    private val mainActivityName : String ="com.belrarex.wxmap.MainActivity"
    /**
     * Entries are added in creation order, so index 0 is the oldest and the last entry is treated
     * as top. Weak references let a finished activity be collected even before its entry is
     * pruned.
     */
    private val activityStack = LinkedList<WeakReference<FragmentActivity>>()//注意！！！ 这里只限于FragmentActivity， 使用Fragment需注意！
    private var currentApplication: Application? = null//上下文
    private var appContextRef: WeakReference<Context>? = null//全局
    /**
     * 监听Activity创建组件的动作
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Only FragmentActivity instances are tracked, so a plain Activity is invisible to
            // every lookup below.
            if (activity is FragmentActivity) { //兼容了fragment
                activityStack.add(WeakReference(activity))
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            val iterator = activityStack.iterator() // 获取迭代器
            while (iterator.hasNext()) { // 遍历迭代列表,判断是否包含异常实例
                val activityReference = iterator.next()
                val activityInstance = activityReference.get() // 不抛出异常
                // One pass drops the destroyed activity and also any entry whose referent was
                // already collected, so cleared references do not accumulate.
                if (activityInstance == activity || activityInstance == null) { // 回收对象
                    iterator.remove()
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }
    }

    /**
     * 从队列中删除一个 Activity
     */
    fun removeActivity(activity: FragmentActivity) {
        val iterator = activityStack.iterator() // 获取迭代器
        while (iterator.hasNext()) { // 遍历迭代列表,判断是否包含异常实例
            val activityReference = iterator.next()
            val activityInstance = activityReference.get() // 不抛出异常
            // Same pruning as onActivityDestroyed, done on demand, and it also removes cleared
            // references.
            if (activityInstance == activity || activityInstance == null) { // 回收对象
                iterator.remove()
            }
        }
    }

    /**
     * 回到MainActivity
     */
    fun backToMainActivity() {
        // This check uses the fully qualified name, but finishActivitiesExcept matches a substring
        // of localClassName, so any tracked activity whose local name contains MainActivity is
        // kept.
        if (UtilsApp.getTopActivity().javaClass.name != mainActivityName){
            UtilsApp.finishActivitiesExcept("MainActivity")
        }
    }

    /**
     * 拷贝到粘贴板
     */
    fun copyText(ctx: Context, text: String?) {
        // If the service is not a ClipboardManager, takeIf yields null and the cast inside run
        // throws. runCatching swallows that, so the copy silently does nothing.
        kotlin.runCatching {
            ctx.getSystemService(Context.CLIPBOARD_SERVICE)
                    .takeIf { (it as? ClipboardManager) != null }
                    .run {
                       val clipboard = (this as ClipboardManager)
                       clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                    }
        }
    }

    /**
     * 支付提示弹框
     */
    fun showBabyBuyDialog(fragmentManager: FragmentManager){
        val dialog = BabyBuyDialogFragment()
        dialog.setCallback(object  : BabyBuyDialogFragment.Callback{
            override fun onConfirm() {
            }
        })
        dialog.show(fragmentManager, "BabyBuyDialogFragment")
    }

    fun showPhoneLoginTip(context: Context,callBack: OneKeyCallback){
        val dialog = AlertDialog.Builder(context, R.style.DialogNoBackground).create()
        val window = dialog?.window
        // setContentView runs after show(), once the window is attached, and replaces the
        // AlertDialog's own content with the custom layout.
        dialog?.show()
        window!!.setContentView(R.layout.dialog_phone_login_tip_layout)
        dialog.setCancelable(false)

        window.findViewById<View>(R.id.tvCancel).setOnClickListener {
            // The key is suffixed with today's date from HelperUtils, so a stored cancel only
            // matches lookups built with the same day's key.
            UserMKHelper.put("APP_HAS_CANCEL_PHONE_LOGIN" + HelperUtils.getTodayDate(),true)
            dialog.dismiss()
        }

        window.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            //跳转至手机登录
            val intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivity(intent)
            dialog.dismiss()
        }
    }



    /**
     * 显示保存提示
     */
    fun showSaveTip(context:Context, callBack: Callback){
        val dialog = AlertDialog.Builder(context, R.style.DialogNoBackground).create()
        val window = dialog?.window
        dialog?.show()
        window!!.setContentView(R.layout.dialog_save_tip)
        dialog.setCancelable(false)
        window.findViewById<View>(R.id.tvCancel).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callBack.onCancel()
            dialog.dismiss()
        }

        window.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            callBack.onConfirm()
            dialog.dismiss()
        }
    }

    /**
     * 显示baby不足弹框
     */
    fun showBabyNotEnoughDialog(context:Context,isVipType:Boolean,msg:String,
                                fragmentManager: FragmentManager,type:Int){
        val dialog = AlertDialog.Builder(context, R.style.DialogNoBackground).create()
        val window = dialog?.window
        dialog?.show()
        window!!.setContentView(R.layout.dialog_baby_not_enough)
        dialog.setCancelable(false)
        val tvContent = window.findViewById<TextView>(R.id.tvContent)
        tvContent.text = msg

        val ivTop = window.findViewById<ImageView>(R.id.ivTop)
        val tvConfirm = window.findViewById<TextView>(R.id.tvConfirm)

        ivTop.setImageResource(R.mipmap.ic_baby_tip_dialog2)
        tvConfirm.text = "去充值"

        window.findViewById<View>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }

        window.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Opens the purchase DialogFragment through the given fragmentManager, then closes
            // this prompt.
            showBabyBuyDialog(fragmentManager)
            dialog.dismiss()
        }
    }

    val mCurrentApplication: Application
        get() {
            // This throws until init has stored the Application, and getVersionName goes through
            // it.
            return currentApplication ?: throw NullPointerException("You should initialize UtilsApp first.")
        }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     */
    fun getTopActivity(): FragmentActivity {
        val activityWeakReference = activityStack.lastOrNull()
        val activity = activityWeakReference?.get()
        // On an empty list, or when the newest entry was collected, the !! throws a
        // NullPointerException, and every caller of getTopActivity inherits this.
        return activity!!
    }


    /***
     * 关闭(销毁)传入的类名的Activity
     */
    fun finishActivity(clazz: Class<out Activity>) {
        for (activityReference in activityStack) {
            val activity = activityReference.get()
            // The scan runs from oldest to newest and finishes only the first activity whose exact
            // class equals clazz, so subclasses do not match.
            if (activity?.javaClass == clazz) {
                activityReference.get()?.finish()
                break
            }
        }
    }

    /**
     * 关闭栈顶Activity
     */
    fun finishTopActivity() {
        getTopActivity().finish()
    }



    /**
     * 关闭所有Activity
     */
    fun finishAllActivities() {
        // finish() only requests teardown. Entries leave the list later, in onActivityDestroyed,
        // so the list is not modified during this loop.
        for (activityReference in activityStack) {
            activityReference.get()?.finish()
        }
    }

    /**
     * 关闭除参数外的所有类名的Activities
     */
    fun finishActivitiesExcept(activityName: String) {
        for (activityReference in activityStack) {
            activityReference.get()!!.localClassName
            // This is a substring test on localClassName. For example, an argument of Main spares
            // both MainActivity and a MainSettingsActivity. A collected reference makes the !!
            // throw.
            if (!activityReference.get()!!.localClassName.contains(activityName)) {
                activityReference.get()?.finish()
            }
        }
    }

    /**
     * Returns the oldest tracked activity. It throws IndexOutOfBoundsException when the list is
     * empty and returns null if that activity was collected.
     */
    val firstActivity get() = activityStack[0].get()

    /**
     * Returns a snapshot copy, so callers can iterate while the callbacks change the underlying
     * list.
     */
    val mActivityList get() = activityStack.toList()

    val mainActivity : FragmentActivity?
        get() {
            for (a in mActivityList){
                // Returns the oldest match by fully qualified name.
                if (a.get()!!.javaClass.name == mainActivityName){
                    return a.get()
                }
            }
            return null
        }



    fun isTopMainActivity():Boolean{
        return getTopActivity().javaClass.name== mainActivityName
    }


    /**
     * 判断栈中是否有类名包含传入名字的Activity
     */
    fun containsActivity(activityName: String): Boolean {
        var flag = false
        for (activityReference in activityStack) {
            // The loop does not stop at the first match; the whole list is walked.
            if (activityReference.get()!!.localClassName.contains(activityName)) {
                flag = true
            }
        }
        return flag
    }

    /**
     * 判断传入的activity，是不是栈中最后一个压入的，如果是，认为是是Top
     * @param activity 要判断的activity
     */
    fun isTopActivity(activity: FragmentActivity) = activity == getTopActivity()

    /**
     * 对外初始化
     */
    fun init(application: Application) {
        currentApplication = application
        // Only activities created after registration are tracked.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        appContextRef = WeakReference(application.applicationContext)
    }


    /**
     * 关闭App
     */
    fun exitApp() {
        // Only tracked activities are finished; the process itself is not terminated here.
        finishAllActivities()
    }

    //获取app版本名称
    fun getVersionName(): String? {
        var versionName: String? = null
        try {
            val packageManager = mCurrentApplication.packageManager
            // Flag 0 asks for no extra package info. A NameNotFoundException leaves versionName
            // null.
            val packageInfo = packageManager.getPackageInfo(mCurrentApplication.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    //获取手机型号
    fun getDeviceModel(): String {
        return Build.MODEL
    }


    fun getContext(): Context {
        return appContextRef?.get()?:throw NullPointerException("You should initialize UtilsApp first.")
    }

    //链接地址正则
    fun extractUrl(str: String): String? {
        // The scheme is optional, so a bare domain such as example.com also matches. Only the
        // first match in str is returned.
        val regex = "((https?:\\/\\/)?([\\da-z\\.-]+)\\.([a-z\\.]{2,6})([\\/\\w \\.-]*)*\\/?)"
        val pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(str)
        if (matcher.find()) {
            return matcher.group()
        }
        // No match returns an empty string, not null, even though the return type is nullable.
        return "" // 没有找到URL
    }

    //获取剪切板内容
    fun getClipboardText(context: Context): String {
        // While VIP is active, the clipboard is not read at all and the result is empty.
        if (AppConstant.isVipActive()){
            return ""
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
            val content = clipboard.primaryClip!!.getItemAt(0).text?.toString()
            // Only the first clip item is read. Empty text and the literal string null are both
            // treated as no content.
            if(!content.isNullOrEmpty() && "null" != content){
                return content
            }
        }
        return  ""
    }

    //一键登录收取电话回调
    interface OneKeyCallback {
        fun onOneKeyResult(jgCode:String)
    }

    /**
     * Used by showSaveTip, where each button calls its method before the dialog closes.
     */
    interface Callback{
        fun onConfirm()
        fun onCancel()
    }
}

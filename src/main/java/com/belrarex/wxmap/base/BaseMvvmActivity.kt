/*
 * Base screen for view-binding and view-model activities that wires up layout inflation, a loading
 * dialog, keyboard dismissal and a process-wide idle countdown driving ads. Each screen creates
 * its view model, inflates its binding by reflection, joins a shared registry and listens for app
 * foreground and background changes. Touches reset one shared timer; when it expires, the most
 * recently registered screen shows an interstitial. A return from background stops the timer and
 * runs a splash ad then an interstitial, and only the end of that chain restarts the countdown, so
 * onResume skips starting it in that case.
 */
package com.belrarex.wxmap.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.amap.api.maps.AMapException
import com.gcwl.common.utlis.UserMKHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.BaseApplication.Companion.AppStatusListener
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.activity.SplashActivity
import com.belrarex.wxmap.bean.GSBaseResponse
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.SplashCallback
import com.selvoto.base.ad.TTInterstitialAdManager
import com.selvoto.base.ad.TTMediationSplashAdManager
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.ad.showSplash
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Only a weak reference is held, so this field never keeps a dialog alive; showDialog and
     * dismissDialog both go through it.
     */
    private var dialogWeakReference: WeakReference<QMUIBaseDialog>? = null
    lateinit var mBinding: VB
    lateinit var viewModel: VM
    private val appStatusListener = object : AppStatusListener {
        override fun onFirstLaunch(activity: Activity) {
        }

        // The flags are set before any ad shows: isBackFromBackground makes onResume skip
        // restarting the timer, and isForegroundAdChainRunning blocks onInactivityReached until
        // startTimer clears it.
        override fun onBackToForeground(activity: Activity, backgroundDuration: Long) {
            "从后台返回前台，后台时长: $backgroundDuration ms"
            // Every open screen hears this; only the one that came back runs the chain, and not
            // over a splash or interstitial that is already on screen.
            if (activity !== this@BaseMvvmActivity) return
            if (TTMediationSplashAdManager.getInstance().isShowing()) return
            val interstitialAd = TTInterstitialAdManager.getInstance()
            if (interstitialAd.isShowing()) return
            isBackFromBackground = true
            isForegroundAdChainRunning = true

            Companion.stopGlobalInactivity()

            // Every way out of the chain, whether the screen died, the ad closed or was skipped,
            // or either ad failed, ends here, so the timer is restarted once the chain is over.
            val startTimer = {
                isForegroundAdChainRunning = false
                Companion.startGlobalInactivity()
            }

            val isAlive = {
                !isFinishing && !isDestroyed
            }

            if (!isAlive()) return

            // Success or failure of the splash both lead to the same interstitial step; only its
            // onAdShow leaves the timer stopped.
            showSplash(this@BaseMvvmActivity,
                callback = object : SplashCallback {
                    override fun onAdClose() {
                        if (!isAlive()) {
                            startTimer()
                            return
                        }
                        showInterstitial(this@BaseMvvmActivity, callback = object : InterstitialCallback {
                            override fun onAdShow() {
                            }

                            override fun onAdClose() {
                                startTimer()
                            }

                            override fun onAdSkip() {
                                startTimer()
                            }

                            override fun onAdFail(code: Int, message: String) {
                                startTimer()
                            }
                        })
                    }

                    override fun onAdFail(code: Int, message: String) {
                        if (!isAlive()) {
                            startTimer()
                            return
                        }
                        showInterstitial(this@BaseMvvmActivity, callback = object : InterstitialCallback {
                            override fun onAdShow() {
                            }

                            override fun onAdClose() {
                                startTimer()
                            }

                            override fun onAdSkip() {
                                startTimer()
                            }

                            override fun onAdFail(code: Int, message: String) {
                                startTimer()
                            }
                        })
                    }
                })
        }

        override fun onGoToBackground() {
            // Clearing here means a plain pause and resume without a background trip still starts
            // the timer in onResume.
            isBackFromBackground = false
        }
    }
    private var isBackFromBackground = false
    open fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform dimension by name; devices without it give id 0, so the method
        // returns 0 instead of throwing.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Public so callers can see or clear it; while true, idle timeouts are ignored by
     * onInactivityReached.
     */
    var isForegroundAdChainRunning = false
    abstract fun getViewModelClass(): Class<VM>

    @Throws(AMapException::class)
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun observeViewModel()
    /**
     * Defaults to null; the base class never reads it.
     */
    open fun needHideCursor(): EditText? {
        return null
    }

    /**
     * Subclasses can set this to false to keep the keyboard up when touching outside the focused
     * field.
     */
    var enableHideSoftInput = true

    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun shouldHideKeyboard(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width

            // Bounds are exclusive; for a field at (100, 200) sized 300x50, a touch at (50, 210)
            // or exactly at x=100 counts as outside and returns true.
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        // Focus on anything other than an EditText, or no focus, never hides the keyboard.
        return false
    }

    private fun setScreenLight() {

        val attributes = window.attributes
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        window.attributes = attributes
    }

    /**
     * isCancel drives both back-key and outside-touch cancelling, so the default leaves the user
     * unable to dismiss the spinner.
     */
    open fun showDialog(message: String = "", isCancel: Boolean = false) {
        if (isFinishing) return
        lifecycleScope.launch(Dispatchers.Main) {
            // Any earlier dialog is dismissed first so at most one tracked spinner exists.
            dismissDialog()
            val builder = QMUITipDialog.Builder(this@BaseMvvmActivity).apply {
                setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                setTipWord(message)
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(isCancel)
            dialog.setCancelable(isCancel)
            dialogWeakReference = WeakReference(dialog)
            dialogWeakReference?.get()!!.show()
        }
    }

    open fun dismissDialog() {
        // After dismissing, the reference is cleared and nulled, so a second call does nothing.
        lifecycleScope.launch {
            dialogWeakReference?.let { weakRef ->
                weakRef.get()?.dismiss()
                weakRef.clear()
                dialogWeakReference = null
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch action, not only ACTION_DOWN, restarts the idle countdown; onUserInteraction
        // also resets it.
        Companion.resetGlobalInactivity()

        if (enableHideSoftInput && ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (shouldHideKeyboard(view, ev)) {
                hideSoftInput(view?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun <T : AppCompatActivity> navigateTo(
        targetActivity: Class<T>,
        extras: Bundle? = null,
        finishCurrent: Boolean = false
    ) {
        val intent = Intent(this, targetActivity).apply {
            extras?.let { putExtras(it) }
        }
        startActivity(intent)
        // finish runs after startActivity, so the new screen is launched before this one closes.
        if (finishCurrent) {
            finish()
        }
    }

    // 安全异步请求封装
    fun <T : GSBaseResponse<*>> CoroutineScope.safeLaunch(
        block: suspend () -> T,
        onSuccess: (result: T) -> Unit,
        onFailure: (error: Throwable) -> Unit = {}
    ) {
        launch {
            // runCatching wraps only block; an exception thrown inside onSuccess is not caught and
            // propagates out of the coroutine.
            runCatching {
                block()
            }.onSuccess(onSuccess)
                .onFailure {
                    // The dialog is dismissed only on failure; on success, onSuccess must dismiss
                    // it itself.
                    onFailure(it)
                    try {
                        dismissDialog()
                    } catch (ignored: Exception) {
                    }
                }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isGuiyin = UserMKHelper.getBoolean("APP_IS_GUIYIN", false)
        // Screenshots and screen recording are blocked only when the stored flag is true and this
        // is not the first launch.
        if (!Constants.isFirstLaunch && isGuiyin) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // 注册监听
        BaseApplication.addAppStatusListener(appStatusListener)

        viewModel = ViewModelProvider(this).get(getViewModelClass())
        // Only the direct superclass is checked, so a subclass must extend this class directly
        // with a concrete binding type; otherwise mBinding stays uninitialized and no content view
        // is set.
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val clazz = superClass.actualTypeArguments[0] as Class<*>
            // The binding class must expose a static inflate(LayoutInflater), which is why null is
            // passed as the receiver.
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST") val binding = method.invoke(null, layoutInflater) as VB
            mBinding = binding
            setContentView(mBinding.root)
        }

        register(this)
        // The process-wide inactivity countdown is set up once, by the first screen.
        if (!initialized) initGlobalInactivity()

        // Runs after the binding is set, so initView can use mBinding.
        initView(savedInstanceState)
        observeViewModel()


    }

    public override fun onDestroy() {
        super.onDestroy()
        viewModel.onCleared()
        // The registry is static, so unregistering here is what stops it from holding this
        // destroyed screen.
        unregister(this)
        BaseApplication.removeAppStatusListener(appStatusListener)
        dialogWeakReference?.let { weakRef ->
            weakRef.get()?.dismiss()
            // The reference is cleared but the field is not nulled, unlike dismissDialog.
            weakRef.clear()
        }
    }

    open fun onInactivityReached() {
        // The splash screen and a running foreground ad chain never show the idle interstitial.
        if (this is SplashActivity) return
        if (isForegroundAdChainRunning) return
        "Inactivity reached in ${javaClass.simpleName}"
        // The empty callback leaves the timer stopped after firing; it restarts on the next touch,
        // resume or ad chain end.
        showInterstitial(this@BaseMvvmActivity, callback = object : InterstitialCallback {
        })
    }

    public override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        // The countdown runs only while some screen is resumed; the next onResume or ad chain end
        // restarts it.
        Companion.stopGlobalInactivity()
    }

    public override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // The flag is consumed here once, since the ad chain started in onBackToForeground
        // restarts the timer itself.
        if (isBackFromBackground) {
            isBackFromBackground = false
        } else {
            Companion.startGlobalInactivity()
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        Companion.resetGlobalInactivity()
    }

    fun resetGlobalInactivity() {
        Companion.resetGlobalInactivity()
    }

    fun startGlobalInactivity() {
        Companion.startGlobalInactivity()
    }

    fun stopGlobalInactivity() {
        Companion.stopGlobalInactivity()
    }

    companion object {
        private val activeActivities = LinkedHashSet<BaseMvvmActivity<*, *>>()
        private var inactivityTimer: InactivityTimer? = null
        private var onInactiveCallback: (() -> Unit)? = null
        private var initialized = false
        private const val DEFAULT_TIMEOUT = 15_000L

        /**
         * One Runnable on the main looper; each call removes it before posting again, so at most
         * one timeout is pending. Example: a touch at 0 ms fires at 15000 ms, while another touch
         * at 10000 ms moves it to 25000 ms.
         */
        class InactivityTimer(
            private var timeout: Long, private val onInactive: () -> Unit
        ) {
            private val handler = Handler(Looper.getMainLooper())
            private val timeoutRunnable = Runnable { onInactive() }

            @Synchronized
            fun reset() {
                stop()
                handler.postDelayed(timeoutRunnable, timeout)
            }

            @Synchronized
            fun start() {
                stop()
                handler.postDelayed(timeoutRunnable, timeout)
            }

            @Synchronized
            fun stop() {
                handler.removeCallbacks(timeoutRunnable)
            }

            /**
             * Takes effect only on the next start or reset; a pending post keeps its old delay.
             */
            fun updateTimeout(newTimeout: Long) {
                timeout = newTimeout
            }
        }

        fun register(activity: BaseMvvmActivity<*, *>) {
            // Set semantics make repeated registration a no-op and keep the first insertion
            // position.
            activeActivities.add(activity)
        }

        fun unregister(activity: BaseMvvmActivity<*, *>) {
            activeActivities.remove(activity)
        }

        fun initGlobalInactivity(
            timeoutMillis: Long = DEFAULT_TIMEOUT, onInactive: (() -> Unit)? = null
        ) {
            // Replaced on every call, even with null, so a later call without onInactive drops an
            // earlier callback.
            onInactiveCallback = onInactive

            if (inactivityTimer == null) {
                inactivityTimer = InactivityTimer(timeoutMillis) {
                    onInactiveCallback?.invoke()
                    notifyAllInactive()
                }
                inactivityTimer?.start()
            } else {
                inactivityTimer?.updateTimeout(timeoutMillis)
                inactivityTimer?.start()
            }
            initialized = true
        }

        fun resetGlobalInactivity() {
            inactivityTimer?.reset()
        }

        fun startGlobalInactivity() {
            inactivityTimer?.start()
        }

        fun stopGlobalInactivity() {
            inactivityTimer?.stop()
        }

        fun notifyAllInactive() {
            // LinkedHashSet keeps insertion order, so the last one is the most recently opened
            // activity that is still alive: the one on screen.
            val topActivity = activeActivities.lastOrNull()
            // An empty registry means nothing happens; only the last registered screen is
            // notified, not every one.
            topActivity?.onInactivityReached()
        }
    }
}

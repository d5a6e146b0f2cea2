/*
 * Sets the process up once in onCreate: static handles for other code, the image loader's HTTP
 * client, the SDKs when consent already exists, and a lifecycle callback that turns activity
 * starts and backgrounding into AppStatusListener events. Listeners register through the companion
 * and are told in registration order. The first foreground start after the process is created
 * reports onFirstLaunch, and every later one reports onBackToForeground with the time spent in the
 * background. The video cache proxy is built on the first request and then reused.
 */
package com.belrarex.wxmap

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.belrarex.wxmap.db.DBHelper
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.UtilsApp
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.danikula.videocache.HttpProxyCacheServer
import com.hjq.umeng.UmengClient
import com.selvoto.base.net.BackendRedirect
import com.selvoto.base.util.ForegroundCallbacks
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

/**
 * The app's Application (manifest): the base library's set-up, then the app's own: activity
 * tracking, the event bus, and the foreground/background status that screens listen to.
 */
open class BaseApplication : com.selvoto.base.BaseApplication() {
    /**
     * False until the first foreground event has gone out; it picks between onFirstLaunch and
     * onBackToForeground.
     */
    private var launched = false
    private var proxy: HttpProxyCacheServer? = null
    /**
     * elapsedRealtime of the last onBackground, in ms. It is elapsed time rather than wall time,
     * so clock changes don't skew the duration.
     */
    private var backgroundAt = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        mContext = this
        UtilsApp.init(this)
        LiveEventBusCustom.config().setContext(this)
        // Pictures are fetched where every other request goes (BackendRedirect).
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(
            OkHttpClient.Builder().addInterceptor(BackendRedirect.interceptor).build()))
        // Once consent was given (SplashActivity stores "haspermission"), later starts set the SDKs up at once.
        if (DBHelper.getInstance(this).get("haspermission") != null) {
            initSdk()
        }
        registerActivityLifecycleCallbacks(ForegroundCallbacks(object : ForegroundCallbacks.OnAppStatusListener {
            override fun onFirstStarted(activity: Activity) {
                for (listener in appStatusListeners) {
                    // Example: backgrounded at 10 000 ms and back at 25 000 ms gives 15 000 ms.
                    // Every listener sees the same launched value because the flag is set only
                    // after the loop.
                    if (launched) listener.onBackToForeground(activity, SystemClock.elapsedRealtime() - backgroundAt)
                    else listener.onFirstLaunch(activity)
                }
                launched = true
            }

            override fun onBackground() {
                backgroundAt = SystemClock.elapsedRealtime()
                for (listener in appStatusListeners) listener.onGoToBackground()
            }

            override fun onStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        }))
    }

    /** Third-party SDKs, once the user has agreed to the privacy policy. */
    fun initSdk() {
        UmengClient.init(this)
    }

    /** The video cache proxy that explore videos play through. */
    fun getProxy(context: Context): HttpProxyCacheServer =
        proxy ?: HttpProxyCacheServer(context.applicationContext).also { proxy = it }

    companion object {
        @JvmStatic lateinit var instance: BaseApplication
        @JvmStatic lateinit var context: Context
        lateinit var mContext: Context
        /**
         * Copy-on-write, so a listener may add or remove listeners while an event is being
         * delivered without breaking the loop; the change applies from the next event.
         */
        private val appStatusListeners = CopyOnWriteArrayList<AppStatusListener>()

        fun addAppStatusListener(listener: AppStatusListener) {
            appStatusListeners.add(listener)
        }

        fun removeAppStatusListener(listener: AppStatusListener) {
            appStatusListeners.remove(listener)
        }

        interface AppStatusListener {
            fun onFirstLaunch(activity: Activity)

            fun onBackToForeground(activity: Activity, backgroundDuration: Long)

            fun onGoToBackground()
        }
    }
}

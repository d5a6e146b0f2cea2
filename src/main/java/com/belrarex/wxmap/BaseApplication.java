package com.belrarex.wxmap;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.belrarex.wxmap.db.DBHelper;
import com.belrarex.wxmap.utlis.LiveEventBusCustom;
import com.belrarex.wxmap.utlis.UtilsApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.danikula.videocache.HttpProxyCacheServer;
import com.hjq.umeng.UmengClient;
import com.selvoto.base.net.BackendRedirect;
import com.selvoto.base.util.ForegroundCallbacks;

import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's Application (manifest): the base library's set-up, then the app's own: activity
 * tracking, the event bus, and the foreground/background status that screens listen to.
 */
public class BaseApplication extends com.selvoto.base.BaseApplication {
    public static BaseApplication instance;
    public static Context context;
    public static Context mContext;
    private static final List<Companion.AppStatusListener> appStatusListeners = new CopyOnWriteArrayList<>();
    private boolean launched;
    private HttpProxyCacheServer proxy;
    private long backgroundAt;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        mContext = this;
        UtilsApp.INSTANCE.init(this);
        LiveEventBusCustom.config().setContext(this);
        // Pictures are fetched where every other request goes (BackendRedirect).
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                new OkHttpClient.Builder().addInterceptor(BackendRedirect.INSTANCE.getInterceptor()).build()));
        // Once consent was given (SplashActivity stores "haspermission"), later starts set the SDKs up at once.
        if (DBHelper.getInstance(this).get("haspermission") != null) {
            initSdk();
        }
        registerActivityLifecycleCallbacks(new ForegroundCallbacks(new ForegroundCallbacks.OnAppStatusListener() {
            @Override public void onFirstStarted(Activity activity) {
                for (Companion.AppStatusListener l : appStatusListeners) {
                    if (launched) l.onBackToForeground(activity, SystemClock.elapsedRealtime() - backgroundAt);
                    else l.onFirstLaunch(activity);
                }
                launched = true;
            }
            @Override public void onBackground() {
                backgroundAt = SystemClock.elapsedRealtime();
                for (Companion.AppStatusListener l : appStatusListeners) l.onGoToBackground();
            }
            @Override public void onStarted(Activity activity) { }
            @Override public void onActivityDestroyed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
        }));
    }

    /** Third-party SDKs, once the user has agreed to the privacy policy. */
    public void initSdk() {
        UmengClient.init(this);
    }

    /** The video cache proxy that explore videos play through. */
    public HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) proxy = new HttpProxyCacheServer(context.getApplicationContext());
        return proxy;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static void addAppStatusListener(Companion.AppStatusListener listener) {
        appStatusListeners.add(listener);
    }

    public static void removeAppStatusListener(Companion.AppStatusListener listener) {
        appStatusListeners.remove(listener);
    }

    public static final class Companion {
        public interface AppStatusListener {
            void onFirstLaunch(Activity activity);

            void onBackToForeground(Activity activity, long backgroundDuration);

            void onGoToBackground();
        }
    }
}

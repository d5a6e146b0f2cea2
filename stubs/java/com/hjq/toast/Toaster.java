// Stand-in for getActivity's Toaster library (com.hjq.toast.Toaster), which is not served from
// Maven Central: init(Application) remembers the application, and show/showLong show a real
// android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(Object text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Object text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showToast(Object text, int duration) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (text == null) {
            return;
        }
        CharSequence message = text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
        if (message.length() == 0) {
            return;
        }
        Runnable r = () -> Toast.makeText(application, message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

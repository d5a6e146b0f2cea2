// Stand-in for the Pangle (CSJ) ad SDK's CSJSplashAd: its view is a plain "广告" view; once it is
// attached to a window it reports onSplashAdShow and then onSplashAdClose(ad, 1) on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final View view;
    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private boolean shown;

    CSJSplashAd(Context context, String codeId) {
        mediationManager = new MediationBaseManager(codeId);
        view = PlainAdView.create(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Show and close follow at once on first attach, with no countdown; the Pangle
                // splash stays until its countdown ends or the user skips.
                if (shown) return;
                shown = true;
                MainThread.chain(
                        () -> { if (listener != null) listener.onSplashAdShow(CSJSplashAd.this); },
                        () -> { if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 1); });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}

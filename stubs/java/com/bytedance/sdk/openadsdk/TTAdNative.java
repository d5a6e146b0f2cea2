// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative: every load succeeds on the main looper with
// a plain ad (see the ad classes) once TTAdSdk has started, and fails with onError before that.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    static final int NOT_STARTED_CODE = 4000;
    static final String NOT_STARTED_MSG = "TTAdSdk has not started";

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Loads, then reports the video cached (only the variant that carries the ad). */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (listener == null) return;
        if (!TTAdSdk.isInitSuccess()) {
            MainThread.chain(() -> listener.onError(NOT_STARTED_CODE, NOT_STARTED_MSG));
            return;
        }
        // Any code id, even an empty one, gets an ad here; the Pangle SDK reports onError for a
        // code id it does not recognise for the app.
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
        MainThread.chain(
                () -> listener.onFullScreenVideoAdLoad(ad),
                () -> listener.onFullScreenVideoCached(ad));
    }

    /** Loads, then reports the video cached (only the variant that carries the ad). */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (listener == null) return;
        if (!TTAdSdk.isInitSuccess()) {
            MainThread.chain(() -> listener.onError(NOT_STARTED_CODE, NOT_STARTED_MSG));
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
        MainThread.chain(
                () -> listener.onRewardVideoAdLoad(ad),
                () -> listener.onRewardVideoCached(ad));
    }

    /** Feed ads: as many plain express ads as the slot's ad count (at least one). */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, Math.max(1, slot.adCount));
    }

    /** Banner: one plain express ad. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, 1);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, int count) {
        if (listener == null) return;
        if (!TTAdSdk.isInitSuccess()) {
            MainThread.chain(() -> listener.onError(NOT_STARTED_CODE, NOT_STARTED_MSG));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) ads.add(new TTNativeExpressAd(context, slot));
        MainThread.chain(() -> listener.onNativeExpressAdLoad(ads));
    }

    /** Splash: load success, then render success; the timeout is not needed (nothing waits). */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        if (listener == null) return;
        if (!TTAdSdk.isInitSuccess()) {
            MainThread.chain(() -> listener.onSplashLoadFail(new CSJAdError(NOT_STARTED_CODE, NOT_STARTED_MSG)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
        MainThread.chain(
                () -> listener.onSplashLoadSuccess(ad),
                () -> listener.onSplashRenderSuccess(ad));
    }
}

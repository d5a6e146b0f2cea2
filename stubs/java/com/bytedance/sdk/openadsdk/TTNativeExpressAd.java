// Stand-in for the Pangle (CSJ) ad SDK's TTNativeExpressAd (feed / banner): its view is a plain
// "广告" view; render() reports onRenderSuccess and onAdShow on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private final float width;
    private final float height;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = PlainAdView.create(context);
        boolean express = slot.expressWidth > 0 && slot.expressHeight > 0;
        width = express ? slot.expressWidth : slot.imageWidth;
        height = express ? slot.expressHeight : slot.imageHeight;
        if (express) {
            float density = context.getResources().getDisplayMetrics().density;
            view.setMinimumHeight((int) (slot.expressHeight * density));
        }
        mediationManager = new MediationBaseManager(slot.codeId);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Kept, never called: the plain view has no dislike button. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public void uploadDislikeEvent(String event) {}

    public void render() {
        // Rendering always succeeds here, so onRenderFail and onAdClicked never fire; in the
        // Pangle SDK rendering can fail.
        MainThread.chain(
                () -> { if (listener != null) listener.onRenderSuccess(view, width, height); },
                () -> { if (listener != null) listener.onAdShow(view, 0); });
    }

    /**
     * Releases nothing here; the Pangle SDK frees the ad on destroy.
     */
    public void destroy() {}

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}

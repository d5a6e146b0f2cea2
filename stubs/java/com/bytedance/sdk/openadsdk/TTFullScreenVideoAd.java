// Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd (full-screen / interstitial): showing
// it reports onAdShow and then onAdClose on the main looper; nothing is drawn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second call does nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        // The activity is ignored and no video plays; the Pangle SDK opens its own activity to
        // play it.
        MainThread.chain(
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onAdClose(); });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}

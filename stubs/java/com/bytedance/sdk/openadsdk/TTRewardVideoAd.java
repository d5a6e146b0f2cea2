// Stand-in for the Pangle (CSJ) ad SDK's TTRewardVideoAd: showing it reports, on the main looper,
// onAdShow, the reward (verified, arrived), onVideoComplete and then onAdClose; nothing is drawn.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final MediationBaseManager mediationManager;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second call does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        // The activity is ignored and the reward, amount 0 with an empty name, is always granted;
        // the Pangle SDK plays the video in its own activity.
        MainThread.chain(
                () -> { if (listener != null) listener.onAdShow(); },
                () -> { if (listener != null) listener.onRewardVerify(true, 0, "", 0, null); },
                () -> { if (listener != null) listener.onRewardArrived(true, 0, new Bundle()); },
                () -> { if (listener != null) listener.onVideoComplete(); },
                () -> { if (listener != null) listener.onAdClose(); });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }
}

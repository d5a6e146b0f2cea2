// Stand-in for the Pangle (CSJ) ad SDK's TTAdDislike: only its callback type is used. The stand-in's
// ads never open a dislike dialog, so the callback is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}

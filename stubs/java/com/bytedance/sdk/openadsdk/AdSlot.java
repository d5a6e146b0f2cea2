// Stand-in for the Pangle (CSJ) ad SDK's AdSlot: the request for one ad placement.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Stores each builder value in a package-private field with no getter, so code outside this
 * package cannot read a built slot back, unlike the SDK's AdSlot, which exposes getters such as
 * getCodeId.
 */
public class AdSlot {
    final String codeId;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;
    final int orientation;
    final int adCount;
    final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        orientation = b.orientation;
        adCount = b.adCount;
        mediationAdSlot = b.mediationAdSlot;
    }

    public static class Builder {
        private String codeId = "";
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private int orientation = 1;
        private int adCount = 1;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        public Builder setMediationAdSlot(MediationAdSlot slot) { this.mediationAdSlot = slot; return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}

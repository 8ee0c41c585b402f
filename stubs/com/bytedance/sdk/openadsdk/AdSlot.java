// Stand-in for the bytedance (TT) ad SDK: the request description. Only what the stand-ins use is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private int imageWidth;
    private int imageHeight;
    private String rewardName;
    private int rewardAmount;

    private AdSlot() {
    }

    /** Requested splash image width in px; 0 when not set. */
    int getImageWidth() {
        return imageWidth;
    }

    /** Requested splash image height in px; 0 when not set. */
    int getImageHeight() {
        return imageHeight;
    }

    String getRewardName() {
        return rewardName;
    }

    int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /** Accepted; no callback reports it. */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        /** Accepted; the stand-in has no express views. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        /** Accepted; the stand-in opens no links. */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        /** Accepted; no callback reports it. */
        public Builder setUserID(String userId) {
            return this;
        }

        /** Accepted; the stand-in video has no orientation. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

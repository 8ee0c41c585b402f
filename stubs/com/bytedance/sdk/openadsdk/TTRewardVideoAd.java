// Stand-in for the bytedance (TT) ad SDK: a rewarded video that "plays" for VIDEO_MILLIS and grants the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener; // kept only; the stand-in downloads nothing

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** Posts onAdShow; after VIDEO_MILLIS onVideoComplete, onRewardVerify(true, amount, name), onAdClose. */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener current = listener;
        if (current == null) {
            return;
        }
        TTAdSdk.MAIN.post(() -> current.onAdShow());
        TTAdSdk.MAIN.postDelayed(() -> {
            current.onVideoComplete();
            current.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName());
            current.onAdClose();
        }, TTAdSdk.VIDEO_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}

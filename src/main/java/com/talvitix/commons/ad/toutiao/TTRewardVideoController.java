/*
 * Loads a rewarded video through the TT ad SDK and turns its callbacks into the base controller's
 * notify calls. load() marks the controller as loading, builds an ad slot and starts an
 * asynchronous request. The load callback stores the ad, reports it loaded, attaches the
 * interaction and download listeners, and calls show() itself when autoShow is set. show() plays
 * only once an ad has been stored. rewardResult is shared between load() and the interaction
 * callbacks: it is reset on each load, overwritten on completion or skip, and handed to
 * notifyClosed when the ad closes.
 */
package com.talvitix.commons.ad.toutiao;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class TTRewardVideoController extends AdvertController {
    /**
     * Set only by the load callback, so show() returns false until then. It is not cleared after
     * showing, so a later show() uses the same ad object again.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Close reason passed to notifyClosed. It starts as "Finished" on each load, then becomes
     * "videoComplete" or "skipVideo", whichever of those callbacks fired last before the close.
     */
    private String rewardResult;

    public TTRewardVideoController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "AdvertTTRewardVideoController";
        adType = 5;
        vendor = "TT";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(Activity activity, ViewGroup adContainer) {
        // The base class decides whether loading may go ahead; a false result here returns before
        // any state of this class changes.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // Reports the request as accepted without starting a second SDK request; only the
            // pending request's callbacks will fire.
            return true;
        }

        // Set before the request starts, so a repeated load() during the asynchronous wait hits
        // the early return above.
        status = STATUS_LOADING;

        // Reset so that closing a newly loaded ad does not report the previous ad's completion or
        // skip.
        rewardResult = "Finished";

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(activity);

        // The reward name and amount are fixed here, but the values sent to the listener come from
        // the onRewardVerify arguments instead.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setRewardName("coin")
                .setRewardAmount(3)
                .setUserID("")
                .setOrientation(1)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLogger.log(1, tag, "RewardVideo onAdLoad");

                // Stored before notifyLoaded, so a listener that calls show() from inside the
                // loaded notification finds the ad.
                rewardVideoAd = ad;

                notifyLoaded();

                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdLogger.log(1, tag, "RewardVideo onAdShow");

                        notifyShown();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AdLogger.log(1, tag, "RewardVideo onADClicked");

                        notifyClicked();
                    }

                    @Override
                    public void onAdClose() {
                        AdLogger.log(1, tag, "RewardVideo onAdClose");

                        // Reports the last recorded reason. For example, a skip followed by a
                        // close yields "skipVideo"; if neither completion nor skip fired, the
                        // reason stays "Finished".
                        notifyClosed(rewardResult);
                    }

                    @Override
                    public void onVideoComplete() {
                        AdLogger.log(1, tag, "RewardVideo onVideoComplete");

                        // Only records the outcome; the listener learns of it when the ad closes.
                        rewardResult = "videoComplete";
                    }

                    @Override
                    public void onVideoError() {
                        AdLogger.log(3, tag, "RewardVideo onVideoError");

                        notifyFailed("onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The arguments are logged whether or not verification succeeded.
                        AdLogger.log(1, tag, "RewardVideo onRewardVerify " + rewardVerify + " rewardName " + rewardName + " rewardNum " + rewardAmount);

                        // A reward is forwarded only when the SDK verifies it; a false
                        // verification ends at the log line above.
                        if (rewardVerify)
                            notifyRewarded(rewardName, rewardAmount);
                    }

                    @Override
                    public void onSkippedVideo() {
                        AdLogger.log(1, tag, "RewardVideo onSkippedVideo");

                        rewardResult = "skipVideo";
                    }
                });

                // Download progress is only logged; none of these callbacks change state or notify
                // the listener.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onIdle");

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        AdLogger.log(1, tag, "RewardVideo DownloadListener onInstalled");
                    }
                });

                // Runs after both listeners are attached, and shows in the activity and container
                // held by the base class rather than the ones passed to load().
                if (autoShow)
                    show(currentActivity, currentContainer);
            }

            @Override
            public void onRewardVideoCached() {
                // Caching is only logged; the ad was already reported as loaded in
                // onRewardVideoAdLoad.
                AdLogger.log(1, tag, "RewardVideo onRewardVideoCached");
            }

            @Override
            public void onError(int code, String message) {
                AdLogger.log(3, tag, "RewardVideo onError code " + code + " message " + message);

                // Only the message string reaches the listener; the numeric code is logged but not
                // forwarded.
                notifyFailed(message);
            }
        });

        // Issued after the request has been started, just before load() returns true.
        notifyLoading();

        return true;
    }

    @Override
    public boolean prepare(Activity activity, ViewGroup adContainer) {
        return super.prepare(activity, adContainer);
    }

    @Override
    public boolean show(Activity activity, ViewGroup adContainer) {
        if (!super.show(activity, adContainer)) {
            return false;
        }

        // Covers show() called before any load has delivered an ad, including after a failed load.
        if (rewardVideoAd == null) {
            return false;
        }

        status = STATUS_SHOWING;

        // The container argument is not used; the SDK presents the video from the activity.
        rewardVideoAd.showRewardVideoAd(activity);

        return true;
    }
}

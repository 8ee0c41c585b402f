/*
 * Loads a rewarded video through the vivo ad SDK and plays it once the video is cached. load()
 * turns on hardware acceleration for the activity window, then creates the ad with a listener and
 * starts the request. The cache callback keeps the SDK response, reports the ad loaded and calls
 * show() when autoShow is set. show() plays through the stored response rather than through the ad
 * object. Play start and end are only logged, and this class issues no reward notification.
 */
package com.talvitix.commons.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.vivo.ad.model.AdError;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class VivoRewardVideoController extends AdvertController {
    /**
     * Replaced by a new instance on each load that passes the guards in load().
     */
    private VivoVideoAd videoAd;
    /**
     * Set by onVideoCached only when the SDK passes a non-null response. show() treats it as the
     * sign that a video can be played.
     */
    private VideoAdResponse videoResponse;

    public VivoRewardVideoController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "VivoInterController";
        adType = 5;
        vendor = "vivo";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(Activity activity, ViewGroup adContainer) {
        // The base class can refuse the load before the window or any SDK object is touched.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // The pending request's callbacks will finish this load, so no second ad object is
            // created.
            return true;
        }

        status = STATUS_LOADING;

        // Passing the same flag as both value and mask turns hardware acceleration on for the
        // window before the ad is created.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        VideoAdListener videoAdListener = new VideoAdListener() {

            @Override
            public void onError(AdError adError) {
                AdLogger.log(3, tag, "RewardVideo onError " + adError.toString());

                // The SDK error's string form becomes the failure reason.
                notifyFailed(adError.toString());
            }

            @Override
            public void onAdShow(VideoAdResponse videoAdResponse) {
                AdLogger.log(1, tag, "RewardVideo onAdShow ");

                notifyShown();
            }

            @Override
            public void onVideoCached(VideoAdResponse videoAdResponse) {
                AdLogger.log(1, tag, "RewardVideo onVideoCached ");

                // With a null response the previous value is kept, yet the ad is still reported
                // loaded below.
                if (videoAdResponse != null) {
                    videoResponse = videoAdResponse;
                }

                notifyLoaded();

                // Uses the activity and container held by the base class, not the parameters of
                // load().
                if (autoShow)
                    show(currentActivity, currentContainer);
            }

            @Override
            public void onAdClose(@Nullable VideoAdResponse videoAdResponse) {
                AdLogger.log(1, tag, "RewardVideo onAdClose ");

                // The close is reported with a null reason; the response argument is ignored.
                notifyClosed(null);
            }

            @Override
            public void onPlayEnd(VivoVideoAd vivoVideoAd) {
                // The end of playback is only logged and changes no state.
                AdLogger.log(1, tag, "RewardVideo onPlayEnd ");
            }

            @Override
            public void onPlayStart(VivoVideoAd vivoVideoAd) {
                AdLogger.log(1, tag, "RewardVideo onPlayStart ");
            }

            @Override
            public void onVideoClick(Context context, @Nullable VideoAdResponse videoAdResponse) {
                AdLogger.log(1, tag, "RewardVideo onVideoClick ");

                notifyClicked();
            }
        };

        VideoAdParams.Builder adParamsBuilder = new VideoAdParams.Builder(getCodeId());
        VideoAdParams adParams = adParamsBuilder.build();

        videoAd = new VivoVideoAd(activity, adParams, videoAdListener);
        videoAd.loadAd();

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

        if (videoResponse != null) {
            status = STATUS_SHOWING;

            videoAd.getActivityBridge();
            // The response launches playback from the activity; the container argument is not
            // used.
            videoResponse.playVideoAD(activity);
            return true;
        } else {
            // Reached when no cached response has arrived yet, so nothing plays and false is
            // returned.
            AdLogger.log(3, tag, "RewardVideo show no ad");

            return false;
        }
    }
}

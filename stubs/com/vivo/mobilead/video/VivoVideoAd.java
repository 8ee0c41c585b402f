// Stand-in for the vivo ad SDK: a rewarded-video request; playback goes through the VideoAdResponse it delivers.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.VivoAdStandIn;

public class VivoVideoAd {
    private final Activity activity;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Posts onVideoCached with a response bound to this ad, or onError when failNextRequest was set. */
    public void loadAd() {
        final AdError failure = VivoAdStandIn.takeFailure();
        if (failure != null) {
            VivoAdStandIn.MAIN.post(() -> listener.onError(failure));
            return;
        }
        final VideoAdResponse response = new VideoAdResponse(this, listener);
        VivoAdStandIn.MAIN.post(() -> listener.onVideoCached(response));
    }

    /** The activity this ad was made for. */
    public Activity getActivityBridge() {
        return activity;
    }
}

// Stand-in for the vivo ad SDK: a loaded rewarded video, bound to the VivoVideoAd that loaded it.
package com.vivo.ad.video;

import android.app.Activity;

import com.vivo.mobilead.VivoAdStandIn;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoAdResponse {
    private final VivoVideoAd videoAd;
    private final VideoAdListener listener;

    public VideoAdResponse(VivoVideoAd videoAd, VideoAdListener listener) {
        this.videoAd = videoAd;
        this.listener = listener;
    }

    /** Posts onAdShow and onPlayStart; after VIDEO_MILLIS onPlayEnd and onAdClose. */
    public void playVideoAD(Activity activity) {
        VivoAdStandIn.MAIN.post(() -> listener.onAdShow(this));
        VivoAdStandIn.MAIN.post(() -> listener.onPlayStart(videoAd));
        VivoAdStandIn.MAIN.postDelayed(() -> {
            listener.onPlayEnd(videoAd);
            listener.onAdClose(this);
        }, VivoAdStandIn.VIDEO_MILLIS);
    }
}

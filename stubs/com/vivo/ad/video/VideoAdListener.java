// Stand-in for the vivo ad SDK: rewarded-video callbacks.
package com.vivo.ad.video;

import android.content.Context;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.video.VivoVideoAd;

public interface VideoAdListener {
    void onError(AdError adError);

    void onAdShow(VideoAdResponse response);

    void onVideoCached(VideoAdResponse response);

    void onAdClose(VideoAdResponse response);

    void onPlayEnd(VivoVideoAd videoAd);

    void onPlayStart(VivoVideoAd videoAd);

    void onVideoClick(Context context, VideoAdResponse response);
}

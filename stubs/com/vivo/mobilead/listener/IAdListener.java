// Stand-in for the vivo ad SDK: banner and interstitial callbacks.
package com.vivo.mobilead.listener;

import com.vivo.ad.model.AdError;

public interface IAdListener {
    void onAdReady();

    void onAdFailed(AdError adError);

    void onAdClick();

    void onAdClosed();

    void onAdShow();
}

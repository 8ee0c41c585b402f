// Stand-in for the vivo ad SDK: splash callbacks.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onNoAD(AdError adError);

    void onAdShow();

    void onADDismissed();

    void onAdClick();
}

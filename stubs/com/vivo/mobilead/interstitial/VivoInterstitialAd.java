// Stand-in for the vivo ad SDK: an interstitial that stays up for SHOW_MILLIS once shown.
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.VivoAdStandIn;
import com.vivo.mobilead.listener.IAdListener;

public class VivoInterstitialAd {
    private final IAdListener listener;
    private boolean ready;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.listener = listener;
    }

    /** Posts onAdReady, or onAdFailed when failNextRequest was set. */
    public void load() {
        final AdError failure = VivoAdStandIn.takeFailure();
        if (failure != null) {
            VivoAdStandIn.MAIN.post(() -> listener.onAdFailed(failure));
            return;
        }
        VivoAdStandIn.MAIN.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    /** Once ready: posts onAdShow, then onAdClosed after SHOW_MILLIS. Does nothing before. */
    public void showAd() {
        if (!ready) {
            return;
        }
        VivoAdStandIn.MAIN.post(() -> listener.onAdShow());
        VivoAdStandIn.MAIN.postDelayed(() -> listener.onAdClosed(), VivoAdStandIn.SHOW_MILLIS);
    }
}

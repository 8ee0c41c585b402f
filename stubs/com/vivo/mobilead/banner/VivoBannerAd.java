// Stand-in for the vivo ad SDK: a banner that is ready and shown as soon as it is built.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.VivoAdStandIn;
import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private static final int COLOR = Color.rgb(0, 100, 0); // dark green
    private static final int HEIGHT_DP = 50;

    private final TextView adView;

    /** Posts onAdReady then onAdShow, or onAdFailed when failNextRequest was set. */
    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        final AdError failure = VivoAdStandIn.takeFailure();
        if (failure != null) {
            adView = null;
            VivoAdStandIn.MAIN.post(() -> listener.onAdFailed(failure));
            return;
        }
        adView = VivoAdStandIn.placeholder(activity, COLOR);
        int height = Math.round(HEIGHT_DP * activity.getResources().getDisplayMetrics().density);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        adView.setOnClickListener(v -> VivoAdStandIn.MAIN.post(() -> listener.onAdClick()));
        VivoAdStandIn.MAIN.post(() -> listener.onAdReady());
        VivoAdStandIn.MAIN.post(() -> listener.onAdShow());
    }

    /** The placeholder view, or null when the request failed. */
    public View getAdView() {
        return adView;
    }
}

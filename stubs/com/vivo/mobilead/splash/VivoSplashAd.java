// Stand-in for the vivo ad SDK: a splash that draws a full-screen placeholder over the activity for SPLASH_MILLIS.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.VivoAdStandIn;

public class VivoSplashAd {
    private static final int COLOR = Color.rgb(74, 20, 140); // dark purple

    private final Activity activity;
    private final SplashAdListener listener;
    private View view;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Adds the placeholder over the activity and posts onAdShow; after SPLASH_MILLIS removes it and
     * calls onADDismissed. Posts onNoAD instead when failNextRequest was set.
     */
    public void loadAd() {
        final AdError failure = VivoAdStandIn.takeFailure();
        if (failure != null) {
            VivoAdStandIn.MAIN.postAtTime(() -> listener.onNoAD(failure), this, SystemClock.uptimeMillis());
            return;
        }
        view = VivoAdStandIn.placeholder(activity, COLOR);
        // A tap opens the ad and so ends the splash: no dismiss follows.
        view.setOnClickListener(v -> {
            close();
            VivoAdStandIn.MAIN.postAtTime(() -> listener.onAdClick(), this, SystemClock.uptimeMillis());
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        long now = SystemClock.uptimeMillis();
        VivoAdStandIn.MAIN.postAtTime(() -> listener.onAdShow(), this, now);
        VivoAdStandIn.MAIN.postAtTime(() -> {
            removeView();
            listener.onADDismissed();
        }, this, now + VivoAdStandIn.SPLASH_MILLIS);
    }

    /** Removes the placeholder and cancels every pending callback of this splash. */
    public void close() {
        VivoAdStandIn.MAIN.removeCallbacksAndMessages(this);
        removeView();
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}

// Stand-in for the vivo ad SDK: the test switch, timings and helpers the vivo stand-ins share.
package com.vivo.mobilead;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdError;

public final class VivoAdStandIn {
    /** How long a splash stays up before onADDismissed. */
    public static final long SPLASH_MILLIS = 3000;
    /** How long an interstitial stays up before onAdClosed. */
    public static final long SHOW_MILLIS = 3000;
    /** How long a rewarded video plays before onPlayEnd and onAdClose. */
    public static final long VIDEO_MILLIS = 5000;

    /** Every callback is posted here, never called inside the SDK call itself. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static AdError nextFailure;

    private VivoAdStandIn() {
    }

    /**
     * Test switch: the next request (splash loadAd, banner construction, interstitial load, video
     * loadAd) posts its failure callback with new AdError(code, message) instead.
     */
    public static void failNextRequest(int code, String message) {
        nextFailure = new AdError(code, message);
    }

    /** The failure set by failNextRequest, or null; the switch resets. */
    public static AdError takeFailure() {
        AdError failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    /** The ad view: the word "Ad" centred, white on the given colour. */
    public static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }
}

// Stand-in for the bytedance (TT) ad SDK: a splash ad whose view is a plain "Ad" placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTSplashAd {
    private static final int COLOR = Color.rgb(13, 47, 107); // dark blue
    private static final int INTERACTION_TYPE = 1;

    private final TextView view;
    private AdInteractionListener listener;

    TTSplashAd(Context context, AdSlot slot) {
        view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(COLOR);
        int width = slot.getImageWidth() > 0 ? slot.getImageWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = slot.getImageHeight() > 0 ? slot.getImageHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(v -> {
            final AdInteractionListener current = listener;
            if (current != null) {
                TTAdSdk.MAIN.post(() -> current.onAdClicked(view, INTERACTION_TYPE));
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /**
     * The caller sets this right after adding the view, so it counts as the show: posts onAdShow,
     * then onAdTimeOver after SPLASH_MILLIS. Setting it again restarts the countdown.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        TTAdSdk.MAIN.removeCallbacksAndMessages(this);
        long now = SystemClock.uptimeMillis();
        TTAdSdk.MAIN.postAtTime(() -> listener.onAdShow(view, INTERACTION_TYPE), this, now);
        TTAdSdk.MAIN.postAtTime(() -> listener.onAdTimeOver(), this, now + TTAdSdk.SPLASH_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

// Stand-in for the bytedance (TT) ad SDK: ad requests; each one answers on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The timeout is accepted; the stand-in always has an ad in time, so onTimeout is never called. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeoutMillis) {
        if (TTAdSdk.takeFailure()) {
            final int code = TTAdSdk.getFailCode();
            final String message = TTAdSdk.getFailMessage();
            TTAdSdk.MAIN.post(() -> listener.onError(code, message));
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context, adSlot);
        TTAdSdk.MAIN.post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (TTAdSdk.takeFailure()) {
            final int code = TTAdSdk.getFailCode();
            final String message = TTAdSdk.getFailMessage();
            TTAdSdk.MAIN.post(() -> listener.onError(code, message));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
        TTAdSdk.MAIN.post(() -> listener.onRewardVideoAdLoad(ad));
        TTAdSdk.MAIN.post(() -> listener.onRewardVideoCached());
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onError(int code, String message);
    }
}

// Stand-in for the bytedance (TT) ad SDK: entry point, plus the test switch and timings the other stand-ins share.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    /** How long a splash stays up after it is shown, before onAdTimeOver. */
    public static final long SPLASH_MILLIS = 3000;
    /** How long a rewarded video plays, before onVideoComplete, onRewardVerify and onAdClose. */
    public static final long VIDEO_MILLIS = 5000;

    /** Every callback is posted here, never called inside the SDK call itself. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean failNext;
    private static int failCode;
    private static String failMessage;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Test switch: the next loadSplashAd / loadRewardVideoAd posts onError(code, message) instead of loading. */
    public static void failNextRequest(int code, String message) {
        failNext = true;
        failCode = code;
        failMessage = message;
    }

    /** True once after failNextRequest; the switch resets. */
    static boolean takeFailure() {
        boolean fail = failNext;
        failNext = false;
        return fail;
    }

    static int getFailCode() {
        return failCode;
    }

    static String getFailMessage() {
        return failMessage;
    }
}

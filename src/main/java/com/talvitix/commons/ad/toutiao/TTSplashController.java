/*
 * Fetches a splash ad through the TT ad SDK and places its view into a caller's container. load()
 * marks the controller as loading and starts a request sized by getAdSize(activity). The load
 * callback stores the ad, reports it loaded and calls show() when autoShow is set; errors and
 * timeouts become failures. show() replaces the container's children with the splash view and
 * attaches the interaction listener, whose skip and time-over callbacks both close the ad with
 * different reasons.
 */
package com.talvitix.commons.ad.toutiao;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class TTSplashController extends AdvertController {
    /**
     * Set by onSplashAdLoad; show() returns false while it is null.
     */
    private TTSplashAd splashAd;

    public TTSplashController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "TTSplashController";
        adType = 1;
        vendor = "TT";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(final Activity activity, final ViewGroup adContainer) {
        // A false result from the base class stops the load before the status changes.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // The pending request's callbacks will finish this load, so no second request is
            // started.
            return true;
        }

        // Set before the request, so a repeated load() during the wait returns early above.
        status = STATUS_LOADING;

        // The width and height from the base class helper become the accepted image size of the
        // slot.
        Size adSize = getAdSize(activity);
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative adNative = ttAdManager.createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setImageAcceptedSize(adSize.getWidth(), adSize.getHeight())
                .setSupportDeepLink(true)
                .setUserID("")
                .build();

        //load ad
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String msg) {
                AdLogger.log(3, tag, "Splash onError code " + code + " message " + msg);

                // Only the message is forwarded; the code is only logged.
                notifyFailed(msg);
            }

            @MainThread
            @Override
            public void onTimeout() {
                AdLogger.log(3, tag, "Splash onTimeout");

                // Fires when the request runs past the timeout passed as the last argument of
                // loadSplashAd below, and is reported as a failure with the fixed reason
                // "timeout".
                notifyFailed("timeout");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AdLogger.log(1, tag, "Splash onSplashAdLoad");

                // Stored before notifyLoaded, so a show() triggered by that notification finds the
                // ad.
                splashAd = ad;

                notifyLoaded();

                // Uses the activity and container held by the base class, not the final parameters
                // of load().
                if (autoShow)
                    show(currentActivity, currentContainer);
            }
        }, 5000);

        // Issued after the request has been started, just before load() returns true.
        notifyLoading();

        return true;
    }

    @Override
    public boolean prepare(Activity activity, ViewGroup adContainer) {
        return super.prepare(activity, adContainer);
    }

    @Override
    public boolean show(Activity activity, ViewGroup adContainer) {
        if (!super.show(activity, adContainer)) {
            return false;
        }

        // No ad has been loaded yet, so nothing is placed in the container.
        if (splashAd == null) {
            return false;
        }

        status = STATUS_SHOWING;

        View view = splashAd.getSplashView();
        // Clears the container first, so the splash view is its only child.
        adContainer.removeAllViews();
        adContainer.addView(view);

        // The listener is attached on each show() call, not at load time. Clicks and shows go to
        // the base notify methods, and both ways the splash ends become closes.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.log(1, tag, "Splash onADClicked");

                notifyClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.log(1, tag, "Splash onAdShow");

                notifyShown();
            }

            @Override
            public void onAdSkip() {
                AdLogger.log(1, tag, "Splash onAdSkip");

                // Skip and time-over both close the ad; only the reason string tells them apart.
                notifyClosed("Skip");
            }

            @Override
            public void onAdTimeOver() {
                AdLogger.log(1, tag, "Splash onAdTimeOver");

                notifyClosed("TimeOver");
            }
        });

        return true;
    }
}

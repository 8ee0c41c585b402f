/*
 * Loads an interstitial ad through the vivo ad SDK and shows it on demand. load() marks the
 * controller as loading, then creates the ad with a listener that maps SDK events to the base
 * notify methods, and starts the request. onAdReady reports the ad loaded and calls show() when
 * autoShow is set. show() displays the stored ad through the SDK, independent of the container.
 */
package com.talvitix.commons.ad.vivo;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class VivoInterstitialController extends AdvertController {
    /**
     * Assigned in load() as soon as the request starts, not when the ad becomes ready. The null
     * check in show() therefore only tells whether a load was started.
     */
    private VivoInterstitialAd interstitialAd;

    public VivoInterstitialController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "VivoInterController";
        adType = 3;
        vendor = "vivo";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(Activity activity, ViewGroup adContainer) {
        // The base class can refuse the load before any SDK object is created.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // The pending request's callbacks will finish this load, so no second ad object is
            // created.
            return true;
        }

        // Set before the request, so a repeated load() during the wait returns early above.
        status = STATUS_LOADING;

        IAdListener adListener = new IAdListener() {
            @Override
            public void onAdReady() {
                AdLogger.log(1, tag, "Interstitial onAdReady");

                notifyLoaded();

                // Uses the activity and container held by the base class, not the parameters of
                // load().
                if (autoShow)
                    show(currentActivity, currentContainer);
            }

            @Override
            public void onAdFailed(AdError adError) {
                AdLogger.log(3, tag, "Interstitial onAdFailed " + adError.toString());

                // The SDK error's string form becomes the failure reason.
                notifyFailed(adError.toString());
            }

            @Override
            public void onAdClick() {
                AdLogger.log(1, tag, "Interstitial onADClicked");

                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                AdLogger.log(1, tag, "Interstitial onAdClose");

                notifyClosed("Close");
            }

            @Override
            public void onAdShow() {
                AdLogger.log(1, tag, "Interstitial onAdShow");

                notifyShown();
            }
        };

        InterstitialAdParams.Builder adParamsBuilder = new InterstitialAdParams.Builder(getCodeId());
        InterstitialAdParams adParams = adParamsBuilder.build();

        interstitialAd = new VivoInterstitialAd(activity, adParams, adListener);
        // The ad object must exist before load() so that the listener's ready callback has an ad
        // for show() to display.
        interstitialAd.load();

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

        if (interstitialAd == null) {
            return false;
        }

        status = STATUS_SHOWING;

        // The container argument is not used; the SDK presents the interstitial itself.
        interstitialAd.showAd();

        return true;
    }
}

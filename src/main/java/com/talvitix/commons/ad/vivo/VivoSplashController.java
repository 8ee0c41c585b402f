/*
 * Loads a splash ad through the vivo ad SDK. load() marks the controller as loading and builds
 * parameters with a fetch timeout, the base class's app title and description, and portrait
 * orientation. It then closes any earlier splash and starts the new one. The listener maps a
 * missing ad to a failure, and both dismissal and a click to a close, so a click produces a click
 * notification followed by a close. show() draws nothing and only records the showing status.
 */
package com.talvitix.commons.ad.vivo;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class VivoSplashController extends AdvertController {
    /**
     * Kept between loads so the next load() can close the previous splash before replacing it.
     */
    private VivoSplashAd splashAd;

    public VivoSplashController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "VivoSplashController";
        adType = 1;
        vendor = "vivo";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(final Activity activity, final ViewGroup adContainer) {
        // A refusal from the base class leaves any previous splash open.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // The pending request's callbacks will finish this load, so the current splash is
            // neither closed nor replaced.
            return true;
        }

        // Set before the request, so a repeated load() during the wait returns early above.
        status = STATUS_LOADING;

        SplashAdListener splashAdListener = new SplashAdListener() {

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.log(3, tag, "Splash onNoAD " + adError.toString());

                // The SDK error's string form becomes the failure reason.
                notifyFailed(adError.toString());
            }

            @Override
            public void onAdShow() {
                AdLogger.log(1, tag, "Splash onAdShow");

                notifyShown();
            }

            @Override
            public void onADDismissed() {
                AdLogger.log(1, tag, "Splash onADDismissed");

                notifyClosed("dismiss");
            }

            @Override
            public void onAdClick() {
                AdLogger.log(1, tag, "Splash onAdClick");

                notifyClicked();

                // After a click, the listener is also told the splash closed, with reason
                // "ADClick".
                notifyClosed("ADClick");
            }
        };

        SplashAdParams.Builder adParamsBuilder = new SplashAdParams.Builder(getCodeId());
        adParamsBuilder.setFetchTimeout(3000);
        // The title and description come from fields of the base class, as they are at load time.
        adParamsBuilder.setAppTitle(appTitle);
        adParamsBuilder.setAppDesc(appDesc);
        adParamsBuilder.setSplashOrientation(Configuration.ORIENTATION_PORTRAIT);

        // Closes the earlier splash before creating a new one, so only one instance is held at a
        // time.
        if (splashAd != null) {
            splashAd.close();
        }

        splashAd = new VivoSplashAd(activity, splashAdListener, adParamsBuilder.build());
        splashAd.loadAd();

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

        // Only the status changes; nothing is added to the container here.
        status = STATUS_SHOWING;

        return false;
    }
}

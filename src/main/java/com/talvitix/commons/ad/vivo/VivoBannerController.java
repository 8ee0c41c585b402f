/*
 * Loads a banner through the vivo ad SDK into a container that stays hidden until the SDK reports
 * the ad ready. load() marks the controller as loading, hides the container, builds a listener
 * that maps SDK events to the base notify methods, and creates the banner with an automatic
 * refresh interval. The banner's view is added to the container immediately if the SDK returns
 * one. show() only updates the status; visibility is driven entirely by the listener.
 */
package com.talvitix.commons.ad.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.AdvertController;
import com.talvitix.commons.ad.AdvertListener;

import org.json.JSONObject;

public class VivoBannerController extends AdvertController {
    /**
     * Replaced by a new instance on each load that passes the guards below.
     */
    private VivoBannerAd bannerAd;

    public VivoBannerController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        super(controller, location, ext, autoShow, listener);
        tag = "VivoBannerController";
        adType = 2;
        vendor = "vivo";
    }

    @Override
    public boolean isAvailable() {
        return super.isAvailable();
    }

    @Override
    public boolean load(Activity activity, ViewGroup adContainer) {
        // The base class can refuse the load; the container is then left untouched.
        if (!super.load(activity, adContainer)) {
            return false;
        }

        // a load is already in progress
        if (status == STATUS_LOADING) {
            // A load is already pending; the container stays as the earlier call left it.
            return true;
        }

        status = STATUS_LOADING;

        // Hidden before the SDK request so the unfilled banner area takes no layout space. A
        // failed load leaves it hidden, because only onAdReady makes it visible again.
        adContainer.setVisibility(View.GONE);

        IAdListener adListener = new IAdListener() {
            @Override
            public void onAdReady() {
                AdLogger.log(1, tag, "Banner onAdReady");

                // Ready shows the container that load() hid, and reports loaded; this controller has
                // no autoShow handling.
                adContainer.setVisibility(View.VISIBLE);
                notifyLoaded();
            }

            @Override
            public void onAdFailed(AdError adError) {
                AdLogger.log(3, tag, "Banner onAdFailed " + adError.toString());

                notifyFailed(adError.toString());
            }

            @Override
            public void onAdClick() {
                AdLogger.log(1, tag, "Banner onADClicked");

                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                AdLogger.log(1, tag, "Banner onAdClose");

                // Closing is reported, but the container's visibility and the view are left
                // unchanged.
                notifyClosed("Close");
            }

            @Override
            public void onAdShow() {
                AdLogger.log(1, tag, "Banner onAdShow");

                notifyShown();
            }
        };

        BannerAdParams.Builder adParamsBuilder = new BannerAdParams.Builder(getCodeId());
        adParamsBuilder.setRefreshIntervalSeconds(120); // 自动刷新间隔时间（单位s）
        BannerAdParams adParams = adParamsBuilder.build();

        // The listener captures adContainer, so its callbacks act on the container passed to this
        // load() call.
        bannerAd = new VivoBannerAd(activity, adParams, adListener);
        // The view is added when the banner is created, before any ready callback. If the view is
        // null, nothing is added and the container stays empty and hidden.
        View adView = bannerAd.getAdView();

        if (adView != null)
            adContainer.addView(adView);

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

        // Only the status changes here; the banner is displayed by the visibility change in
        // onAdReady.
        status = STATUS_SHOWING;

        return false;
    }
}

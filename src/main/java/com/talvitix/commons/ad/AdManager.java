/*
 * Reads the app's ad settings asset, picks the splash controller class that the "splash" entry
 * names, and starts that controller's load into the given container with auto-show on. Controller
 * events reach the app's AdListener through an adapter that adds the placement name and a platform
 * number taken from the controller's vendor field. The one AdManager is created on the first
 * getInstance call and keeps no state of its own, so the settings are read again on every
 * showSplash call.
 */
package com.talvitix.commons.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.talvitix.commons.AdLogger;
import com.talvitix.commons.ad.toutiao.TTSplashController;
import com.talvitix.commons.ad.vivo.VivoSplashController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs the app's ad placements. The app's assets/ad_settings.json names, for each placement, the
 * controller to use and its code id, e.g. {"splash": {"controller": "TTSplashController",
 * "codeId": "..."}}.
 */
public class AdManager {
    public static final int PLATFORM_TT = 1;
    public static final int PLATFORM_VIVO = 2;

    private static final String TAG = "AdManager";
    private static final String SETTINGS = "ad_settings.json";
    private static AdManager instance;

    /**
     * Synchronized, so two threads calling at once can't each create an instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Loads the "splash" placement into the container and shows it as soon as it is there. Returns
     * false when there is no such placement or it can't load; then no callback arrives.
     */
    public boolean showSplash(Activity activity, ViewGroup container, AdListener listener) {
        String placement = "splash";
        // readSettings returns an empty object when the asset is missing or malformed, so
        // optJSONObject yields null and the method returns false below instead of throwing.
        JSONObject settings = readSettings(activity).optJSONObject(placement);
        if (settings == null) {
            AdLogger.log(3, TAG, "no ad settings for " + placement);
            return false;
        }
        String name = settings.optString("controller");
        AdvertListener events = forward(placement, listener);
        AdvertController controller;
        if ("TTSplashController".equals(name)) {
            // autoShow is true, so the ad is shown once it has loaded; showSplash never calls
            // show() itself.
            controller = new TTSplashController(name, placement, settings, true, events);
        } else if ("VivoSplashController".equals(name)) {
            controller = new VivoSplashController(name, placement, settings, true, events);
        } else {
            AdLogger.log(3, TAG, "no splash controller " + name);
            return false;
        }
        // load returns false when the settings have no codeId, and then no request is made and no
        // callback arrives.
        return controller.load(activity, container);
    }

    private static int platform(AdvertController controller) {
        // Any vendor other than "vivo", including an unset null one, counts as PLATFORM_TT.
        return "vivo".equals(controller.vendor) ? PLATFORM_VIVO : PLATFORM_TT;
    }

    /** Passes a controller's events on to the app's listener, with the platform and placement. */
    private static AdvertListener forward(final String placement, final AdListener listener) {
        return new AdvertListener() {
            @Override
            public void onLoading(AdvertController controller) {
            }

            @Override
            public void onLoaded(AdvertController controller) {
                listener.onAdLoaded(platform(controller), placement);
            }

            @Override
            public void onFailed(AdvertController controller, String error) {
                listener.onAdError(platform(controller), placement, error);
            }

            @Override
            public void onShown(AdvertController controller) {
                listener.onAdShowed(platform(controller), placement);
            }

            @Override
            public void onClicked(AdvertController controller) {
                listener.onAdClicked(platform(controller), placement);
            }

            @Override
            public void onClosed(AdvertController controller, String reason) {
                // The close reason is dropped: any kind of close reaches the app as onAdFinished.
                listener.onAdFinished(platform(controller), placement);
            }

            @Override
            public void onRewarded(AdvertController controller, String rewardName, int rewardAmount) {
                // The reward name and amount are not passed on. adType goes out as its decimal
                // string, and innerPlatform gets the same platform number as adPlatform.
                listener.onAdRewarded(platform(controller), placement, String.valueOf(controller.adType), platform(controller));
            }
        };
    }

    private static JSONObject readSettings(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop, as any result not above 0
            // would.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole file is held in memory and decoded as UTF-8 before it is parsed.
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            AdLogger.log(3, TAG, "can't read " + SETTINGS + ": " + e);
            // With an empty object, every placement lookup misses, and the caller sees false
            // instead of the exception.
            return new JSONObject();
        }
    }
}

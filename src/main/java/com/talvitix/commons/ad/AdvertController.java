package com.talvitix.commons.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.ViewGroup;

import com.talvitix.commons.CommonsManager;

import org.json.JSONObject;

/**
 * Base of the ad controllers: one ad placement on one ad network. It keeps the placement's status
 * and reports its events to the AdvertListener; the subclasses make the network's requests.
 */
public abstract class AdvertController {
    /** Nothing requested, or the last request failed or its ad closed: load() asks again. */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_SHOWING = 3;

    protected String tag = "AdvertController";
    protected int adType;
    protected String vendor;
    protected int status = STATUS_IDLE;
    protected boolean autoShow;
    /** The activity and container of the last load or show, which auto-show uses. */
    protected Activity currentActivity;
    protected ViewGroup currentContainer;
    protected String appTitle;
    protected String appDesc;

    protected final String controller;
    protected final String location;
    protected final JSONObject ext;
    private final AdvertListener listener;

    public AdvertController(String controller, String location, JSONObject ext, boolean autoShow, AdvertListener listener) {
        this.controller = controller;
        this.location = location;
        this.ext = ext;
        this.autoShow = autoShow;
        this.listener = listener;
        appTitle = CommonsManager.getAppName();
        appDesc = CommonsManager.getAppDesc();
    }

    /** An ad without a code id can't be requested. */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(getCodeId());
    }

    public boolean load(Activity activity, ViewGroup adContainer) {
        return remember(activity, adContainer);
    }

    public boolean prepare(Activity activity, ViewGroup adContainer) {
        return isAvailable();
    }

    public boolean show(Activity activity, ViewGroup adContainer) {
        return remember(activity, adContainer);
    }

    private boolean remember(Activity activity, ViewGroup adContainer) {
        if (!isAvailable()) {
            return false;
        }
        currentActivity = activity;
        currentContainer = adContainer;
        return true;
    }

    public String getCodeId() {
        return ext.optString("codeId");
    }

    /** The activity's screen size in pixels. */
    public Size getAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** The subclasses set STATUS_LOADING themselves before their request. */
    protected void notifyLoading() {
        listener.onLoading(this);
    }

    protected void notifyLoaded() {
        status = STATUS_LOADED;
        listener.onLoaded(this);
    }

    protected void notifyFailed(String error) {
        status = STATUS_IDLE;
        listener.onFailed(this, error);
    }

    protected void notifyShown() {
        status = STATUS_SHOWING;
        listener.onShown(this);
    }

    protected void notifyClicked() {
        listener.onClicked(this);
    }

    protected void notifyClosed(String reason) {
        status = STATUS_IDLE;
        listener.onClosed(this, reason);
    }

    protected void notifyRewarded(String rewardName, int rewardAmount) {
        listener.onRewarded(this, rewardName, rewardAmount);
    }
}

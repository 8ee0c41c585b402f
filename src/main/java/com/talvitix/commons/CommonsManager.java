package com.talvitix.commons;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvitix.commons.privacy.PrivacyDialog;

/**
 * Entry point of the library: keeps the app's context and identity, and asks for privacy consent
 * once.
 */
public class CommonsManager {
    private static final String PREFERENCES = "talvitix_commons";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    private static Context context;
    private static String appId;
    private static String channel;
    private static String appName;
    private static String appDesc;
    private static boolean debug;

    public static void init(Context context, String appId, String channel, String appName, String appDesc, boolean debug) {
        CommonsManager.context = context.getApplicationContext();
        CommonsManager.appId = appId;
        CommonsManager.channel = channel;
        CommonsManager.appName = appName;
        CommonsManager.appDesc = appDesc;
        CommonsManager.debug = debug;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppDesc() {
        return appDesc;
    }

    /**
     * Returns false when the user accepted the privacy documents before. Otherwise shows the
     * PrivacyDialog and returns true: accepting remembers the consent and calls onAccepted,
     * declining calls onDeclined and remembers nothing.
     */
    public static boolean showPrivacyIfNeeded(Activity activity, String appId, String channel, String appName, String appDesc,
                                              String privacyUrl, String agreementUrl, boolean debug,
                                              final PrivacyDialog.PrivacyCallback callback) {
        init(activity, appId, channel, appName, appDesc, debug);
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_PRIVACY_ACCEPTED, false)) {
            return false;
        }
        new PrivacyDialog(activity, appName, privacyUrl, agreementUrl, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onDeclined() {
                callback.onDeclined();
            }

            @Override
            public void onAccepted() {
                preferences.edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
                callback.onAccepted();
            }
        }).show();
        return true;
    }
}

package com.talvitix.commons.ad;

/**
 * What the app hears of an ad placement that AdManager runs for it.
 */
public interface AdListener {
    void onAdError(int adPlatform, String adPlacement, String errorInfo);

    void onAdShowed(int adPlatform, String adPlacement);

    void onAdClicked(int adPlatform, String adPlacement);

    void onAdRewarded(int adPlatform, String adPlacement, String adType, int innerPlatform);

    void onAdFinished(int adPlatform, String adPlacement);

    void onAdLoaded(int adPlatform, String adPlacement);
}

package com.talvitix.commons.ad;

/**
 * Receives the events of one AdvertController: which controller, and the error, close reason or
 * reward.
 */
public interface AdvertListener {
    void onLoading(AdvertController controller);

    void onLoaded(AdvertController controller);

    void onFailed(AdvertController controller, String error);

    void onShown(AdvertController controller);

    void onClicked(AdvertController controller);

    void onClosed(AdvertController controller, String reason);

    void onRewarded(AdvertController controller, String rewardName, int rewardAmount);
}

/*
 * Drives AdManager.showSplash end to end on a Robolectric activity, using the app's splash
 * settings. A recorder turns each AdListener call into a string of the form "platform placement
 * event". Each test idles the main looper before comparing the recorded list with the expected
 * order.
 */
package com.talvitix.commons.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's splash placement, from its ad settings, through the TT splash controller. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * A fresh list for each test, since JUnit creates a new instance of the class for each test
     * method.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener recorder = new AdListener() {
        @Override
        public void onAdError(int adPlatform, String adPlacement, String errorInfo) {
            // Gives strings like "1 splash error no fill", where 1 is PLATFORM_TT.
            events.add(adPlatform + " " + adPlacement + " error " + errorInfo);
        }

        @Override
        public void onAdShowed(int adPlatform, String adPlacement) {
            events.add(adPlatform + " " + adPlacement + " showed");
        }

        @Override
        public void onAdClicked(int adPlatform, String adPlacement) {
            events.add(adPlatform + " " + adPlacement + " clicked");
        }

        @Override
        public void onAdRewarded(int adPlatform, String adPlacement, String adType, int innerPlatform) {
            events.add(adPlatform + " " + adPlacement + " rewarded");
        }

        @Override
        public void onAdFinished(int adPlatform, String adPlacement) {
            events.add(adPlatform + " " + adPlacement + " finished");
        }

        @Override
        public void onAdLoaded(int adPlatform, String adPlacement) {
            events.add(adPlatform + " " + adPlacement + " loaded");
        }
    };

    /**
     * Fails the test at once if showSplash returns false, for example when the splash settings or
     * their controller name are missing.
     */
    private FrameLayout showSplash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        assertTrue(AdManager.getInstance().showSplash(activity, container, recorder));
        return container;
    }

    @Test
    public void showSplashForwardsTheSplashEvents() {
        FrameLayout container = showSplash();
        shadowOf(getMainLooper()).idle();
        // The first idle delivers load and show. Advancing by SPLASH_MILLIS lets the splash time
        // run out, so it closes and "finished" is recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTAdSdk.SPLASH_MILLIS));
        // The splash view stays as the container's one child even after it has finished.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("1 splash loaded", "1 splash showed", "1 splash finished"), events);
    }

    @Test
    public void aFailedSplashIsAnAdError() {
        // Makes the next ad request fail. Only the message reaches onAdError, so the recorded
        // string holds "no fill" and not the code.
        TTAdSdk.failNextRequest(40001, "no fill");
        showSplash();
        shadowOf(getMainLooper()).idle();
        // After a failure, no loaded or showed event follows.
        assertEquals(Arrays.asList("1 splash error no fill"), events);
    }
}

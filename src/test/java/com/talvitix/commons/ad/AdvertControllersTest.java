/*
 * Runs each TT and vivo controller directly against a recording AdvertListener and checks the
 * exact order of events. Each test uses a fresh activity whose content is one FrameLayout
 * container. Timing comes from idling the main looper for the SDK classes' own time constants, so
 * events that come after a delay, such as a close or a reward, appear only after the matching
 * idle. Also covers AdvertController's shared paths: with no code id there is no load and there
 * are no events, and a failure puts the status back to idle, so a later load asks again.
 */
package com.talvitix.commons.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talvitix.commons.ad.toutiao.TTRewardVideoController;
import com.talvitix.commons.ad.toutiao.TTSplashController;
import com.talvitix.commons.ad.vivo.VivoBannerController;
import com.talvitix.commons.ad.vivo.VivoInterstitialController;
import com.talvitix.commons.ad.vivo.VivoRewardVideoController;
import com.talvitix.commons.ad.vivo.VivoSplashController;
import com.vivo.mobilead.VivoAdStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each controller's job through the ad networks' stand-ins, and the failure paths they share. */
@RunWith(RobolectricTestRunner.class)
public class AdvertControllersTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Records a failure with its error text, a close with its reason and a reward with its name
     * and amount.
     */
    private final AdvertListener recorder = new AdvertListener() {
        @Override
        public void onLoading(AdvertController controller) {
            events.add("loading");
        }

        @Override
        public void onLoaded(AdvertController controller) {
            events.add("loaded");
        }

        @Override
        public void onFailed(AdvertController controller, String error) {
            events.add("failed " + error);
        }

        @Override
        public void onShown(AdvertController controller) {
            events.add("shown");
        }

        @Override
        public void onClicked(AdvertController controller) {
            events.add("clicked");
        }

        @Override
        public void onClosed(AdvertController controller, String reason) {
            events.add("closed " + reason);
        }

        @Override
        public void onRewarded(AdvertController controller, String rewardName, int rewardAmount) {
            events.add("rewarded " + rewardName + " " + rewardAmount);
        }
    };
    private Activity activity;
    private FrameLayout container;
    private JSONObject ext;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Any non-empty codeId makes isAvailable true. The value itself only goes on to the SDK.
        ext = new JSONObject().put("codeId", "887420123");
    }

    /**
     * Runs the main-looper tasks that fall due within millis of the looper clock; idle(0) runs
     * only the ones already due.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void ttSplashFillsTheContainerAndClosesWhenItsTimeIsOver() {
        TTSplashController splash = new TTSplashController("TTSplashController", "splash", ext, true, recorder);
        assertTrue(splash.load(activity, container));
        idle(0);
        assertEquals(1, container.getChildCount());
        // autoShow is true, so load goes straight on to show, and shown follows loaded without a
        // show call.
        assertEvents("loading", "loaded", "shown");

        // Clicking the splash view records clicked. The close with reason TimeOver comes only
        // after SPLASH_MILLIS.
        container.getChildAt(0).performClick();
        idle(TTAdSdk.SPLASH_MILLIS);
        assertEvents("loading", "loaded", "shown", "clicked", "closed TimeOver");
    }

    @Test
    public void ttRewardVideoReportsTheVerifiedReward() {
        TTRewardVideoController video = new TTRewardVideoController("TTRewardVideoController", "reward", ext, true, recorder);
        assertTrue(video.load(activity, container));
        idle(TTAdSdk.VIDEO_MILLIS);
        // The reward comes before the close. Its name and amount come from the SDK, here coin and
        // 3.
        assertEvents("loading", "loaded", "shown", "rewarded coin 3", "closed videoComplete");
    }

    @Test
    public void vivoSplashShowsAndIsDismissed() {
        VivoSplashController splash = new VivoSplashController("VivoSplashController", "splash", ext, true, recorder);
        assertTrue(splash.load(activity, container));
        idle(VivoAdStandIn.SPLASH_MILLIS);
        // The vivo splash sends no loaded event: shown follows loading directly.
        assertEvents("loading", "shown", "closed dismiss");
    }

    @Test
    public void vivoBannerIsSeenInItsContainer() {
        // autoShow is false here, yet the banner reports shown once loaded, and its view sits in
        // the visible container.
        VivoBannerController banner = new VivoBannerController("VivoBannerController", "banner", ext, false, recorder);
        assertTrue(banner.load(activity, container));
        idle(0);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEvents("loading", "loaded", "shown");
    }

    @Test
    public void vivoInterstitialIsShownOnceReadyAndCloses() {
        VivoInterstitialController interstitial = new VivoInterstitialController("VivoInterstitialController", "interstitial", ext, true, recorder);
        assertTrue(interstitial.load(activity, container));
        idle(VivoAdStandIn.SHOW_MILLIS);
        // Closes with reason Close after SHOW_MILLIS.
        assertEvents("loading", "loaded", "shown", "closed Close");
    }

    @Test
    public void vivoRewardVideoIsCachedPlayedAndClosed() {
        VivoRewardVideoController video = new VivoRewardVideoController("VivoRewardVideoController", "reward", ext, true, recorder);
        assertTrue(video.load(activity, container));
        idle(VivoAdStandIn.VIDEO_MILLIS);
        // The close reason is null, which the string concatenation records as "closed null". No
        // rewarded event arrives in this run.
        assertEvents("loading", "loaded", "shown", "closed null");
    }

    @Test
    public void anAdWithoutCodeIdDoesNotLoad() {
        // An empty JSONObject has no codeId, so optString gives "" and isAvailable is false. Load
        // and show then return false before any request, and nothing is remembered.
        VivoBannerController banner = new VivoBannerController("VivoBannerController", "banner", new JSONObject(), false, recorder);
        assertFalse(banner.load(activity, container));
        assertFalse(banner.show(activity, container));
        // Idling shows that no callback was queued either.
        idle(0);
        assertEvents();
    }

    @Test
    public void aFailedLoadIsReportedAndTheNextLoadAsksAgain() {
        // autoShow is false, so the later successful load stops at loaded, with no shown.
        TTSplashController splash = new TTSplashController("TTSplashController", "splash", ext, false, recorder);
        TTAdSdk.failNextRequest(40001, "no fill");
        // load still returns true: the failure of the request arrives later, as onFailed.
        assertTrue(splash.load(activity, container));
        idle(0);
        assertEvents("loading", "failed no fill");

        // notifyFailed set the status back to STATUS_IDLE, so this load makes a new request, and
        // failNextRequest applied only to the first one.
        assertTrue(splash.load(activity, container));
        idle(0);
        assertEvents("loading", "failed no fill", "loading", "loaded");
    }
}

/*
 * Runs SplashActivity under Robolectric through its privacy dialog and the stubbed splash ad,
 * checking which screen starts and whether the splash finishes. The ad stubs post every callback
 * on the main looper, so each launch and click is followed by idling it. The splash ends only once
 * the looper is advanced by TTAdSdk.SPLASH_MILLIS.
 */
package com.talvitix.photocollage.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talvitix.photocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The privacy consent and the splash ad, as the app runs them at start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * setup() runs create, start and resume; the idle then delivers callbacks the activity posted
     * while starting.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    /**
     * Null when no dialog was shown or the latest one is no longer showing, so tests can assert
     * the dialog is gone.
     */
    private static AlertDialog privacyDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Throws a NullPointerException when no dialog is showing; the idle lets the ad request's
     * posted callbacks run.
     */
    private static void choose(int button) {
        privacyDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees only
     * later starts.
     */
    private static String mainScreenStartedBy(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void acceptingRunsTheSplashAdWhoseEndOpensTheMainScreen() {
        SplashActivity splash = launch();
        assertTrue(privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        choose(DialogInterface.BUTTON_POSITIVE);

        LinearLayout ad = splash.findViewById(R.id.splash);
        assertEquals(1, ad.getChildCount());
        assertFalse(splash.isFinishing());

        // The stub posts onAdTimeOver SPLASH_MILLIS (3000 ms) after the listener is set, so
        // advancing exactly that far ends the splash.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(TTAdSdk.SPLASH_MILLIS));
        assertEquals(MainActivity.class.getName(), mainScreenStartedBy(splash));
        assertTrue(splash.isFinishing());

        // Clears the latest dialog so the checks below see only the new launch: accepted consent
        // carries over, so no dialog appears and the ad shows at once.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull(privacyDialog());
        assertEquals(1, ((LinearLayout) again.findViewById(R.id.splash)).getChildCount());
    }

    @Test
    public void decliningClosesTheSplashWithoutTheMainScreen() {
        SplashActivity splash = launch();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(mainScreenStartedBy(splash));

        // Declining is not remembered, so the next launch asks again.
        ShadowDialog.reset();
        launch();
        assertTrue(privacyDialog().isShowing());
    }

    @Test
    public void aDocumentLinkOpensItsUrl() {
        SplashActivity splash = launch();
        TextView message = privacyDialog().findViewById(android.R.id.message);
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals(2, links.length);

        // Clicks the second link; the dialog must stay up after the link opens.
        links[1].onClick(message);
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://docs.example/用户协议-91"), view.getData());
        assertTrue(privacyDialog().isShowing());
    }

    @Test
    public void anAdErrorOpensTheMainScreenToo() {
        SplashActivity splash = launch();
        // Must come before accepting, which sends the ad request. The one-shot switch makes that
        // request post onError, which opens the main screen without any time being advanced.
        TTAdSdk.failNextRequest(40001, "no fill");
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), mainScreenStartedBy(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDoesNothingOnTheSplash() {
        SplashActivity splash = launch();
        choose(DialogInterface.BUTTON_POSITIVE);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}

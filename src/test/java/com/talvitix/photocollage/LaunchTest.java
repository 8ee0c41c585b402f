/*
 * Checks the app's start path under Robolectric. The Application must be MyApplication, which
 * gives CommonsManager the app_name string before any activity runs. The manifest's launcher
 * activity must be SplashActivity, with its window shown after setup(). The launcher class is
 * resolved from the package manager's launch intent, so the test follows the manifest.
 */
package com.talvitix.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talvitix.commons.CommonsManager;
import com.talvitix.photocollage.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts the app: MyApplication runs, then the splash screen is on screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void theLauncherIntentShowsTheSplashScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MyApplication);
        // In the shown code, only CommonsManager.init sets the app name, so this proves
        // MyApplication called init, directly or through showPrivacyIfNeeded, with the app_name
        // string.
        assertEquals(application.getString(R.string.app_name), CommonsManager.getAppName());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() creates, starts and resumes the activity and makes it visible, which isShown
        // needs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof SplashActivity);
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}

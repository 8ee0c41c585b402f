/*
 * Shows a full-screen launch screen that first lets CommonsManager decide whether a privacy dialog
 * is needed, then asks AdManager to show a splash ad in the splash layout, and then moves on to
 * MainActivity. Control reaches loadSplashAd either at once or from the dialog's accept callback,
 * while a decline just closes the screen. MainActivity is opened when the ad finishes or fails, or
 * one second after showSplash reports that no ad could be shown. The back key is ignored the whole
 * time.
 */
package com.talvitix.photocollage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talvitix.photocollage.R;
import com.talvitix.commons.AdLogger;
import com.talvitix.commons.CommonsManager;
import com.talvitix.commons.ad.AdListener;
import com.talvitix.commons.ad.AdManager;
import com.talvitix.commons.privacy.PrivacyDialog;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the framework throws, so
        // these two calls stay ahead of setting the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // When the privacy dialog is shown, its callback decides whether the ad is loaded
        if (!CommonsManager.showPrivacyIfNeeded(SplashActivity.this, "", "public-EV",
                SplashActivity.this.getString(R.string.app_name), SplashActivity.this.getString(R.string.wechat_desc),
                "http://docs.example/隐私声明-117",
                "http://docs.example/用户协议-91",
                false, new PrivacyDialog.PrivacyCallback() {
                    @Override
                    public void onDeclined() {
                        // Declining ends the splash screen without loading an ad or opening
                        // MainActivity.
                        SplashActivity.this.finish();
                    }
                    @Override
                    public void onAccepted() {
                        loadSplashAd();
                    }
                })) {
            // A false result loads the ad here; with true, only the dialog callbacks above carry
            // on.
            loadSplashAd();
        }
    }
    private void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing takes the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        finish();
    }
    private void loadSplashAd() {
        LinearLayout splashLayout = findViewById(R.id.splash);

        // On a false result the delayed fallback below does the navigation instead of the
        // listener.
        if (!AdManager.getInstance().showSplash(SplashActivity.this, splashLayout,
                new AdListener() {
                    @Override
                    public void onAdError(int adPlatform, String adPlacement, String errorInfo) {
                        AdLogger.log(3, "SplashActivity", "onAdError " + adPlacement + " " + errorInfo);
                        // A load or show error still leads on to the main screen.
                        navigateToMain();
                    }

                    @Override
                    public void onAdShowed(int adPlatform, String adPlacement) {
                        AdLogger.log(1, "SplashActivity", "onAdShowed");
                    }

                    @Override
                    public void onAdClicked(int adPlatform, String adPlacement) {
                        AdLogger.log(1, "SplashActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdRewarded(int adPlatform, String adPlacement, String adType, int innerPlatform) {
                        AdLogger.log(1, "SplashActivity", "onAdRewarded");
                    }

                    @Override
                    public void onAdFinished(int adPlatform, String adPlacement) {
                        AdLogger.log(1, "SplashActivity", "onAdFinished");
                        // The normal exit: once the ad ends, the main screen opens.
                        navigateToMain();
                    }

                    @Override
                    public void onAdLoaded(int adPlatform, String adPlacement) {
                        AdLogger.log(1, "SplashActivity", "onAdLoaded");
                    }
                })) {
            AdLogger.log(1, "SplashActivity", "load Splash fail, show mainacticity");
            // A no-argument Handler posts to the calling thread's looper, which here is the main
            // thread, so navigation runs on the UI thread about 1000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateToMain();
                }
            }, 1000);
        }
    }
    /**
     * Left empty so back cannot leave the splash while the dialog or ad is pending.
     */
    @Override
    public void onBackPressed() {
    }
}

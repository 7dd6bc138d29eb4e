/*
 * Runs the launch screen: it applies the language, asks for ad consent, and after the consent
 * result waits 2.5 seconds before SplashTimerRunnable takes over. When ads may be requested, Admob
 * and the app-open manager are set up first, with this screen excluded from resume ads. The two ad
 * callbacks both arm the welcome-back flag and open LanguageActivity. Back presses are ignored
 * while the splash shows.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.amazic.ads.callback.AdCallback;
import com.amazic.ads.callback.InterCallback;
import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.AdsSplash;
import com.amazic.ads.util.AppOpenManager;

import app.ui.StoredSettings;
import app.ui.PrefUtils;
import app.ui.SplashTimerRunnable;
import app.ui.BaseActivity;

public class SplashActivity extends BaseActivity {

    public AdsSplash splashAd;

    public static final int defaultCode = 0;

    /** The consent listener; SplashTimerRunnable reaches the splash through it. */
    public abstract class SplashTimer implements AdsConsentManager.UMPResultListener {
        /**
         * Holds the outer activity so SplashTimerRunnable, which receives only the listener, can
         * reach it.
         */
        public final SplashActivity activity = SplashActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils.lastInterstitialTime = System.currentTimeMillis();
        StoredSettings.applyLanguage(this);
        // A launcher tap while the app's task already exists would stack a second splash. This
        // check closes that copy, so the existing task just comes to the front.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash_acivity);
        // Kept off while the splash runs. The ad callbacks turn it back on once the flow moves
        // past the splash.
        MyApp.welcomeBackArmed = false;
        PrefUtils.logEvent(this, "splash_open");
        AdsConsentManager adsConsentManager = new AdsConsentManager(this);
        // The timer is posted whether or not consent allows ads, so the flow always moves on after
        // 2500 ms.
        adsConsentManager.requestUMP(new SplashTimer() {
            @Override
            public void onCheckUMPSuccess(boolean canRequestAds) {
                Log.e("kh45", canRequestAds + "");
                if (canRequestAds) {
                    Admob.getInstance().initAdmod(getBaseContext(), null);
                    AppOpenManager.getInstance().init(getApplication(), getString(R.string.appopen_resume));
                    AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
                }
                Handler handler = new Handler();
                SplashTimerRunnable runnable = new SplashTimerRunnable(this);
                handler.postDelayed(runnable, 2500);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on each resume, because returning to the splash must not count as a resume of
        // the app.
        MyApp.welcomeBackArmed = false;
        AppOpenManager.getInstance().disableAppResumeWithActivity(getClass());
        if (splashAd != null)
            splashAd.onCheckShowSplashWhenFail(this, adCallback, interCallback);
    }

    /**
     * Left empty so back cannot close the splash before it moves on.
     */
    @Override
    public void onBackPressed() {

    }

    public final InterCallback interCallback = new InterCallback() {

        @Override
        public void onNextAction() {
            super.onNextAction();
            MyApp.welcomeBackArmed = true;
            startDestinationActivity(SplashActivity.this);
        }
    };

    public final AdCallback adCallback = new AdCallback() {
        @Override
        public void onNextAction() {
            super.onNextAction();
            MyApp.welcomeBackArmed = true;
            startDestinationActivity(SplashActivity.this);
        }
    };

    /** Chuyển sang màn cần mở sau splash. */
    private void startDestinationActivity(Activity activity) {
        // Opens LanguageActivity without finishing the splash. Whether the splash is removed from
        // the stack depends on how that activity launches.
        Admob.getInstance().setOpenActivityAfterShowInterAds(true);
        activity.startActivity(new Intent(activity, LanguageActivity.class));
    }

}

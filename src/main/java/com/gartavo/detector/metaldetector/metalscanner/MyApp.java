/*
 * Configures the ad base class and follows two lifecycles: each non-splash activity start is
 * recorded in currentActivity, and the whole process moving to the foreground or background
 * arrives in onStart and onStop. On foreground it can open WelcomeBackActivity over the last
 * recorded activity and, after a delay, sets HomeNewActivity.allowRecreate; on background it may
 * clear HomeNewActivity's flags. It also holds the shared view models that screens read, such as
 * triggerViewModel in MainActivity.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.amazic.ads.event.AppsflyerEvent;
import com.amazic.ads.util.AdsApplication;
import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.AppOpenManager;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.wellcome_back.WelcomeBackActivity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import f.f.h0;
import app.ui.PrefUtils;
import config.AppConfig;
import app.ui.RemoteConfigCompleteListener;
import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.FlagViewModel;
import app.viewmodel.ProgressViewModel;
import app.viewmodel.ToggleViewModel;

import app.ui.StoredSettings;

public class MyApp extends AdsApplication implements DefaultLifecycleObserver {
    public Activity currentActivity = null;
    public Class splashClass = null;

    @Override
    public Boolean buildDebug() {
        return Boolean.FALSE;
    }

    @Override
    public String getFacebookID() {
        return getString(R.string.facebook_id);
    }

    @Override
    public String getAppTokenAdjust() {
        return "YOUR_ADJUST_APP_TOKEN";
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Needs a recorded activity that is not already the welcome-back screen, and both static
        // flags true; the new screen is started from that recorded activity.
        if (currentActivity != null && currentActivity.getClass() != WelcomeBackActivity.class && welcomeBackArmed && welcomeBackAllowed) {
            currentActivity.startActivity(new Intent(currentActivity, WelcomeBackActivity.class));
        }

        if (PrefUtils.getRemoteBoolean(this, "appopen_resume") && AdsConsentManager.getConsentResult(this)) {
            // The Handler uses the looper of the thread running onStart, the main thread, and sets
            // allowRecreate 2500 ms later, only when the appopen_resume flag and consent allow.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeNewActivity.allowRecreate = true;
                    Log.d("CHECK_FLOW", "set allowRecreateHomeNewActivity = true");
                }
            }, 2500);
        }
    }


    @Override
    public void onStop(LifecycleOwner owner) {
        if (PrefUtils.getRemoteBoolean(this, "appopen_resume") && AdsConsentManager.getConsentResult(this)) {
            // The flags are cleared only when appopen_resume and consent allow, the stored
            // key_land_scape_mode is true and HomeNewActivity.homeInitialized is set.
            if (StoredSettings.getBoolean(this, "key_land_scape_mode")) {
                if (HomeNewActivity.homeInitialized) {
                    HomeNewActivity.allowRecreate = false;
                    HomeNewActivity.homeInitialized = false;
                    Log.d("CHECK_FLOW", "set allowRecreateHomeNewActivity = false");
                }
            }
        }
    }

    public ProgressViewModel triggerViewModel;
    public FlagViewModel orientationViewModel;
    public ToggleViewModel bottomBarViewModel;
    public ColorLiveViewModel themeViewModel;

    /** Held for the detector screens. */
    public static AppConfig appConfig = new AppConfig();

    public static boolean welcomeBackArmed = true;
    public static boolean welcomeBackAllowed = true;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before callbacks are registered so that onActivityStarted already skips the splash
        // screen.
        splashClass = SplashActivity.class;

        registerActivityLifecycleCallbacks(this);

        // Cleared at start, so the welcome-back branch in onStart is skipped until welcomeBackArmed is
        // set true again.
        welcomeBackArmed = false;
        AppOpenManager.getInstance().disableAppResumeWithActivity(splashClass);
        h0.m(getApplicationContext());


        /* appflyer*/
        AppsflyerEvent.getInstance().init(this, getString(R.string.AF_DEV_KEY), true);


        // With the process lifecycle, onStart and onStop fire once when the app as a whole enters
        // or leaves the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        StoredSettings.fetchRemoteConfig(new RemoteConfigCompleteListener(this));
    }


    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // The splash screen is never recorded, so currentActivity keeps the last other activity
        // started; it is not cleared here when that activity ends.
        if (splashClass != activity.getClass()) {
            currentActivity = activity;
        }
    }

}

package com.gartavo.detector.metaldetector.metalscanner.wellcome_back;

import android.os.Bundle;
import android.view.View;

import com.amazic.ads.util.AdsConsentManager;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.BaseActivity;
import app.ui.PrefUtils;
import app.welcomeback.AppOpenAdHolder;
import app.welcomeback.AppOpenLoadCallback;
import app.welcomeback.WelcomeBackClickListener;

/**
 * Shown when the app comes back to the foreground. Its button closes it, showing the app-open ad
 * first when one loaded.
 */
public class WelcomeBackActivity extends BaseActivity {
    public AppOpenAdHolder appOpenAdHolder;
    public View continueButton;

    /** The ad holder's listener; the ad callbacks reach this screen through it. */
    public class WelcomeBackCallback implements AppOpenAdHolder.AdHolderListener {
        public final WelcomeBackActivity activity = WelcomeBackActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_back);
        continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new WelcomeBackClickListener(this));
        appOpenAdHolder = new AppOpenAdHolder(this, "resume_welcome_back", new WelcomeBackCallback());
        // The button waits for the ad only when the remote flag and consent allow the ad.
        if (PrefUtils.getRemoteBoolean(this, "resume_welcome_back") && AdsConsentManager.getConsentResult(this)) {
            continueButton.setEnabled(false);
            AppOpenAd.load(this, getString(R.string.appopen_resume), new AppOpenLoadCallback(appOpenAdHolder));
        }
    }

    /** Called when the app-open ad loaded or failed: the button can be used. */
    public void onAdLoadComplete() {
        continueButton.setEnabled(true);
    }
}

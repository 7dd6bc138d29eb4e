/*
 * Decides what happens when the welcome-back screen is dismissed by a click. If the remote
 * "resume_welcome_back" switch and ad consent are both true and an ad has loaded, it shows a
 * loading dialog and the app open ad. AdFullScreenCallback then finishes the activity. Every other
 * case finishes the activity at once.
 */
package app.welcomeback;

import android.view.View;

import com.amazic.ads.dialog.ResumeLoadingDialog;
import com.amazic.ads.util.AdsConsentManager;
import com.gartavo.detector.metaldetector.metalscanner.wellcome_back.WelcomeBackActivity;

import app.ui.PrefUtils;

public final class WelcomeBackClickListener implements View.OnClickListener {
    public final WelcomeBackActivity activity;

    public WelcomeBackClickListener(WelcomeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeBackActivity activity = this.activity;
        WelcomeBackActivity welcomeBackActivity = activity;
        // Because of &&, consent is only queried when the remote switch is on.
        if (PrefUtils.getRemoteBoolean(activity, "resume_welcome_back") && AdsConsentManager.getConsentResult(welcomeBackActivity)) {
            AppOpenAdHolder appOpenAdHolder = welcomeBackActivity.appOpenAdHolder;
            // No loaded ad means the load failed or has not finished yet, so the screen closes
            // without an ad.
            if (appOpenAdHolder.appOpenAd == null) {
                ((WelcomeBackActivity.WelcomeBackCallback) appOpenAdHolder.listener).activity.finish();
                return;
            }
            ResumeLoadingDialog resumeLoadingDialog = new ResumeLoadingDialog(appOpenAdHolder.activity);
            resumeLoadingDialog.show();
            // The callback is attached before show so that dismiss and failure events reach it and
            // can close the dialog and finish the activity.
            appOpenAdHolder.appOpenAd.setFullScreenContentCallback(new AdFullScreenCallback(appOpenAdHolder, resumeLoadingDialog));
            appOpenAdHolder.appOpenAd.show(appOpenAdHolder.activity);
            return;
        }
        welcomeBackActivity.finish();
    }
}

/*
 * Handles full-screen events of the welcome-back app open ad. Dismissal and failure to show both
 * close the loading dialog and finish the welcome-back activity. That activity is reached by
 * casting holder.listener to WelcomeBackActivity.WelcomeBackCallback. Showing the ad only logs.
 */
package app.welcomeback;

import android.util.Log;

import com.amazic.ads.dialog.ResumeLoadingDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.gartavo.detector.metaldetector.metalscanner.wellcome_back.WelcomeBackActivity;

public class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Must hold a listener of type WelcomeBackActivity.WelcomeBackCallback, or the casts below
     * fail.
     */
    public final AppOpenAdHolder holder;
    public final ResumeLoadingDialog dialog;

    public AdFullScreenCallback(AppOpenAdHolder holder, ResumeLoadingDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The dialog is closed before the activity finishes here. The failure path below does it
        // in the opposite order.
        dialog.dismiss();

        Log.d("AppOpenBack", "onAdDismissedFullScreenContent: ");

        ((WelcomeBackActivity.WelcomeBackCallback) holder.listener).activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d("AppOpenBack", "onAdFailedToShowFullScreenContent: ");

        ((WelcomeBackActivity.WelcomeBackCallback) holder.listener).activity.finish();
        dialog.dismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.d("AppOpenBack", "onAdShowedFullScreenContent: ");
    }
}

/*
 * Receives the result of loading the welcome-back app open ad. Both success and failure call
 * onAdLoadComplete on the activity reached through the holder's listener, so the activity is told
 * once the load has ended either way. Only success stores the ad in the holder.
 */
package app.welcomeback;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.gartavo.detector.metaldetector.metalscanner.wellcome_back.WelcomeBackActivity;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdHolder holder;

    public AppOpenLoadCallback(AppOpenAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        Log.e("AppOpenBack", "onAdFailedToLoad: " + loadAdError.getMessage());

        ((WelcomeBackActivity.WelcomeBackCallback) holder.listener).activity.onAdLoadComplete();
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);

        Log.d("AppOpenBack", "onAdLoaded: ");
        ((WelcomeBackActivity.WelcomeBackCallback) holder.listener).activity.onAdLoadComplete();

        holder.appOpenAd = appOpenAd;
    }
}

/*
 * Bundles what the welcome-back app open ad needs: the hosting activity, a placement, a listener
 * and the loaded AppOpenAd. appOpenAd stays null until AppOpenLoadCallback.onAdLoaded stores it.
 * WelcomeBackClickListener checks it for null before showing.
 */
package app.welcomeback;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdHolder {
    public Activity activity;
    public String placement = "";
    public AdHolderListener listener;
    public AppOpenAd appOpenAd;

    public AppOpenAdHolder(Activity context, String placement, AdHolderListener listener) {
        this.activity = context;
        this.placement = placement;
        this.listener = listener;
    }


    /**
     * Declares no methods. Callers cast it to WelcomeBackActivity.WelcomeBackCallback to reach the
     * activity.
     */
    public interface AdHolderListener {

    }
}

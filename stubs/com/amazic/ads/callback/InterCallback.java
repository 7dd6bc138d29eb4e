/** Stand-in for the ad library's interstitial callback: no ads here, callers override what they need. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterCallback {
    public void onNextAction() {
    }

    public void onAdLoadSuccess(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

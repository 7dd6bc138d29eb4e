/*
 * Interstitial load callback for the intro screen. A loaded ad is stored in the activity's
 * interstitialAd field, and a load failure is only logged with the SDK's error message.
 */
package app.ui.intro;

import android.util.Log;

import com.amazic.ads.callback.InterCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;

public class InterstitialLoadCallback extends InterCallback {

    public final IntroActivityNew activity;

    public InterstitialLoadCallback(IntroActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadSuccess(InterstitialAd interstitialAd) {
        super.onAdLoadSuccess(interstitialAd);
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // On failure, interstitialAd keeps whatever value it already had.
        Log.e("aksfksadlf", "onAdFailedToLoad: " + error.getMessage());
    }
}

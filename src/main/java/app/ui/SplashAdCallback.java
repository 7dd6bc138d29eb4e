/*
 * Ads-API ready callback for the splash screen: it builds the splash ad setup from cached remote
 * flags combined with consent, stores it on SplashActivity and shows it with the activity's ad and
 * interstitial callbacks.
 */
package app.ui;

import com.amazic.ads.callback.ApiCallBack;
import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.AdsSplash;
import com.gartavo.detector.metaldetector.metalscanner.SplashActivity;

public class SplashAdCallback extends ApiCallBack {
    public final SplashActivity activity;

    @Override // com.amazic.ads.callback.ApiCallBack
    public void onReady() {
        super.onReady();
        SplashActivity splashActivity = activity;
        int i = SplashActivity.defaultCode;
        // Each ad type is enabled only when its cached flag is true (true also when never fetched)
        // and consent was granted; the string argument is the cached rate_aoa_inter_splash value.
        AdsSplash init = AdsSplash.init(
                PrefUtils.getRemoteBoolean(splashActivity, "inter_splash") && AdsConsentManager.getConsentResult(splashActivity),
                PrefUtils.getRemoteBoolean(splashActivity, "open_splash") && AdsConsentManager.getConsentResult(splashActivity),
                PrefUtils.getRemoteString(splashActivity, "rate_aoa_inter_splash")
        );
        // Stored on the activity before showing so the activity keeps a reference to the running
        // splash setup.
        splashActivity.splashAd = init;
        init.showAdsSplashApi(splashActivity, splashActivity.adCallback, splashActivity.interCallback);
    }

    public SplashAdCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}

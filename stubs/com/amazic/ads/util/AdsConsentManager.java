/**
 * Stand-in for the ad library's consent manager: there is no consent form here, so the answer is
 * whatever consent was recorded in preferences ("no consent" unless recorded).
 */
package com.amazic.ads.util;

import android.app.Activity;
import android.content.Context;

public class AdsConsentManager {
    public static final String PREFS = "ads_consent";
    public static final String KEY_CONSENT = "consent_result";

    private final Activity activity;

    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean canRequestAds);
    }

    public AdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void requestUMP(UMPResultListener listener) {
        listener.onCheckUMPSuccess(getConsentResult(activity));
    }

    public static boolean getConsentResult(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_CONSENT, false);
    }
}

/** Stand-in for the ad library's AdMob helper: no ad network here, so nothing loads or shows. */
package com.amazic.ads.util;

import android.content.Context;
import com.amazic.ads.callback.InterCallback;
import com.amazic.ads.callback.NativeCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.util.List;

public class Admob {
    private static Admob instance;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void initAdmod(Context context, List<String> testDeviceIds) {
        // No ad SDK to start.
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
        // No interstitial is ever shown, so nothing opens after one.
    }

    public void setTimeInterval(Long interval) {
        // No interstitial is ever shown, so no interval applies.
    }

    public void loadNativeAd(Context context, List<String> ids, NativeCallback callback) {
        callback.onAdFailedToLoad();
    }

    public void pushAdsToViewCustom(NativeAd ad, NativeAdView view) {
        // No native ad exists, so there is nothing to bind into the view.
    }

    public void showInterAds(Context context, InterstitialAd ad, InterCallback callback) {
        callback.onNextAction();
    }

    public void loadInterAdsFloor(Context context, List<String> ids, InterCallback callback) {
        callback.onAdFailedToLoad(
                new LoadAdError(3, "No fill: no ad network here", "com.google.android.gms.ads"));
    }
}

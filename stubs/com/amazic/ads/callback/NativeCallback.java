/** Stand-in for the ad library's native ad callback: no ads here, callers override what they need. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad() {
    }

    public void onNativeAdLoaded(NativeAd ad) {
    }
}

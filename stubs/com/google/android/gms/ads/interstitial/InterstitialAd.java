/** Stand-in for the mobile ads SDK's interstitial ad: no ads are served here, so none is ever made. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}

/** Stand-in for the mobile ads SDK's native ad: no ads are served here, so none is ever made. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}

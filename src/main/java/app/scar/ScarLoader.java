/*
 * Contract for loading interstitial and rewarded ads for one placement's metadata, with results
 * reported through the handler passed to each call.
 */
package app.scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.scar.ad.AdMetadata;

public interface ScarLoader {
    void loadInterstitial(Context context, AdMetadata metadata, ScarInterstitialAdHandler scarInterstitialAdHandler);
    void loadRewarded(Context context, AdMetadata metadata, ScarRewardedAdHandler scarRewardedAdHandler);
}

/*
 * Shows the welcome screen: a start button handled by WelcomeStartListener and a slot for a native
 * ad. The ad loads only when the remote "native_welcome" flag and ad consent both allow it. The
 * loaded ad is inflated into the slot, and the slot is emptied when the ad is off or fails. Back
 * closes the whole task.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.amazic.ads.callback.NativeCallback;
import com.amazic.ads.service.AdmobApi;
import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.PrefUtils;
import app.ui.WelcomeStartListener;
import app.ui.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    public FrameLayout adContainer;
    public NativeCallback nativeCallback = null;

    @Override
    public void onBackPressed() {
        // Closes every activity in this task instead of going back to earlier screens.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);
        View btnStart = findViewById(R.id.tv_get_start);
        btnStart.setOnClickListener(new WelcomeStartListener(this));

        adContainer = findViewById(R.id.fr_ads);
        nativeCallback = new NativeCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Inflated without a parent, since the view is added to the container by hand. If
                // the layout root is not a NativeAdView, the container is left unchanged.
                @SuppressLint("InflateParams") View adView = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.ads_native_welcome, null);
                if (adView instanceof NativeAdView) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, (NativeAdView) adView);
                }
            }

            @Override
            public void onAdFailedToLoad() {
                // Clears the slot so no empty ad frame stays on screen.
                adContainer.removeAllViews();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }
        };
        // The same name serves as the remote flag and as the key for the ad unit ID list.
        if (PrefUtils.getRemoteBoolean(this, "native_welcome") && AdsConsentManager.getConsentResult(this)) {
            Admob.getInstance().loadNativeAd(this, AdmobApi.getInstance().getListIDByName("native_welcome"), nativeCallback);
        } else {
            adContainer.removeAllViews();
        }
    }
}

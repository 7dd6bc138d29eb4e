/*
 * Runs a three-page onboarding pager, then moves on to the home or welcome screen. onCreate builds
 * the pages and starts an interstitial load and a native ad load, each only when its remote flag
 * and ad consent are both on. It also registers a page callback that rewires the Next button on
 * every page change. The Skip button and the last page's button both go through
 * navigateAfterIntro, which shows the interstitial when due and otherwise picks the next activity
 * from a stored welcome flag and finishes this one. Each creation also bumps an exit counter in
 * preferences.
 */
package com.gartavo.detector.metaldetector.metalscanner.Intro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.amazic.ads.callback.NativeCallback;
import com.amazic.ads.service.AdmobApi;
import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.WelcomeActivity;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.ui.BaseActivity;
import app.ui.PrefUtils;
import app.ui.intro.DepthPageTransformer;
import app.ui.intro.IntroNextActionCallback;
import app.ui.intro.IntroNextButtonListener;
import app.ui.intro.IntroNextPageListener;
import app.ui.intro.GuideItem;
import app.ui.intro.IntroPagerAdapter;
import app.ui.intro.InterstitialLoadCallback;
import app.json.JsonUtils;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import app.ui.StoredSettings;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator3;

public class IntroActivityNew extends BaseActivity {
    public CircleIndicator3 circleIndicator;
    public TextView skipButton, nextButton;
    public ViewPager2 viewPager;
    public IntroPagerAdapter pagerAdapter;
    public ArrayList<GuideItem> introPages;
    public FrameLayout adContainer;
    public NativeCallback nativeAdCallback = null;
    public InterstitialAd interstitialAd = null;

    public static final int startPage;

    /** The pager's page callback; the Next listeners reach this screen through it. */
    public abstract class PageCallback extends ViewPager2.OnPageChangeCallback {
        public final IntroActivityNew activity = IntroActivityNew.this;
    }

    static {
        startPage = 0;
    }

    /**
     * Decides where the intro leads. The ad path needs all three checks to pass: the remote
     * inter_intro flag, granted consent, and PrefUtils reporting the interstitial as due. It hands
     * the interstitialAd field, as it stands at that moment, to Admob together with
     * IntroNextActionCallback, and does not finish here. Otherwise the UPDATE preference welcome
     * picks HomeNewActivity when true and WelcomeActivity when false or absent, and the intro is
     * finished.
     */
    public static void navigateAfterIntro(IntroActivityNew activity) {
        if (PrefUtils.getRemoteBoolean(activity, "inter_intro") && AdsConsentManager.getConsentResult(activity) && PrefUtils.isInterstitialDue(activity)) {
            // Cleared before the ad is shown; HomeNewActivity sets this shared flag back to true
            // in its onStart.
            MyApp.welcomeBackArmed = false;
            Log.d("aksfksadlf", "interIntro: " + activity.interstitialAd);
            Admob.getInstance().showInterAds(activity, activity.interstitialAd, new IntroNextActionCallback(activity));
        } else {
            if (activity.getSharedPreferences("UPDATE", MODE_PRIVATE).getBoolean("welcome", false)) {
                activity.startActivity(new Intent(activity, HomeNewActivity.class));
            } else {
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
            }
            activity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not step to an earlier page or screen: finishAffinity closes this activity and
        // every activity below it in the same task.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any getString call below, so the page titles and
        // texts are looked up after StoredSettings.applyLanguage has run.
        StoredSettings.applyLanguage(this);
        super.onCreate(savedInstanceState);
        // The interstitial load starts here, before any view exists, under the same flag and
        // consent checks that navigateAfterIntro repeats; its result goes to
        // InterstitialLoadCallback, which receives this activity.
        if (PrefUtils.getRemoteBoolean(this, "inter_intro") && AdsConsentManager.getConsentResult(this)) {
            Admob.getInstance().loadInterAdsFloor(this, AdmobApi.getInstance().getListIDInterIntro(), new InterstitialLoadCallback(this));
        }
        setContentView(R.layout.activity_intro);
        circleIndicator = findViewById(R.id.circle_indicator);
        skipButton = findViewById(R.id.skip);
        viewPager = findViewById(R.id.viewPager2);
        adContainer = findViewById(R.id.fr_ads);
        nextButton = findViewById(R.id.tv_Next);

        // With clipping off, neighbouring pages draw outside the pager's padding. An offscreen
        // limit of 3 keeps all three intro pages attached at once, so the margin and depth
        // transformers can act on pages beside the current one.
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(3);
        introPages = new ArrayList<>();
        introPages.add(new GuideItem(getString(R.string.title_intro_1), R.drawable.intro1, getString(R.string.content_intro_1)));
        // When the remote skip switch is on, the skip container is hidden with INVISIBLE rather
        // than GONE, so it still takes its space in the layout but cannot be tapped.
        if (JsonUtils.isEnabled("remote_skip")) {
            findViewById(R.id.fl_skip).setVisibility(View.INVISIBLE);
        }
        introPages.add(new GuideItem(getString(R.string.title_intro_2), R.drawable.intro2, getString(R.string.content_intro_2)));
        introPages.add(new GuideItem(getString(R.string.title_intro_3), R.drawable.intro3, getString(R.string.content_intro_3)));
        pagerAdapter = new IntroPagerAdapter(introPages);
        viewPager.setAdapter(pagerAdapter);
        // Child 0 of a ViewPager2 is its internal RecyclerView; over-scroll effects are forced on
        // for it.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Create a composite page transformer
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Pages are spaced 100 pixels apart, then the depth effect is applied on top; the
        // composite is attached to the pager further down.
        compositePageTransformer.addTransformer(new MarginPageTransformer(100));
        compositePageTransformer.addTransformer(DepthPageTransformer.INSTANCE);
        // Each creation of this screen increments the exits counter in the data preferences,
        // starting from 0 when absent: a stored 2 becomes 3. apply writes asynchronously.
        SharedPreferences dataPref = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor editor = dataPref.edit();
        int count = dataPref.getInt("exits", 0);
        count++;
        editor.putInt("exits", count);
        editor.apply();
        adContainer = findViewById(R.id.fr_ads);
        // A failed native load empties the container. A loaded ad is inflated into the small intro
        // layout and bound only when that layout's root is a NativeAdView; any other root leaves
        // the container untouched.
        nativeAdCallback = new NativeCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad() {
                adContainer.removeAllViews();
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                View inflate = LayoutInflater.from(IntroActivityNew.this).inflate(R.layout.ads_native_small_intro, null);
                if (inflate instanceof NativeAdView) {
                    NativeAdView nativeAdView = (NativeAdView) inflate;
                    adContainer.removeAllViews();
                    adContainer.addView(inflate);
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, nativeAdView);
                }
            }
        };
        // Without the native_intro flag or consent no request is made, and the container is
        // emptied instead.
        if (PrefUtils.getRemoteBoolean(this, "native_intro") && AdsConsentManager.getConsentResult(this)) {
            Admob.getInstance().loadNativeAd(this, AdmobApi.getInstance().getListIDNativeIntro(), nativeAdCallback);
        } else {
            adContainer.removeAllViews();
        }
        // Skip leads to the same place as the last page's Start button.
        findViewById(R.id.fl_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateAfterIntro(IntroActivityNew.this);
            }
        });
        viewPager.setPageTransformer(compositePageTransformer);
        // Register the page change callback on the pager
        viewPager.registerOnPageChangeCallback(new PageCallback() {
            @SuppressLint("InvalidAnalyticsName")
            @Override
            public void onPageSelected(int position) {
                // Runs on each page change, so the Next button's text and listener and the Skip
                // visibility are reset every time, including when the user swipes back. Pages 0
                // and 1 get listener objects that receive this callback, whose activity field
                // gives them the screen, plus the page index; the last page navigates directly.
                // Events are logged on selection, so revisiting a page logs it again.
                switch (position) {
                    case 0:
                        nextButton.setText(getString(R.string.next));
                        nextButton.setOnClickListener(new IntroNextButtonListener(this, position));
                        skipButton.setVisibility(View.VISIBLE);
                        PrefUtils.logEvent(IntroActivityNew.this, "tutorial1_next");
                        break;
                    case 1:
                        nextButton.setText(getString(R.string.next));
                        nextButton.setOnClickListener(new IntroNextPageListener(this, position));
                        skipButton.setVisibility(View.VISIBLE);
                        PrefUtils.logEvent(IntroActivityNew.this, "tutorial2_next");
                        break;
                    case 2:
                        nextButton.setText(R.string.start_intro);
                        // Skip disappears on the last page and becomes visible again when page 0
                        // or 1 is selected.
                        skipButton.setVisibility(View.GONE);
                        nextButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigateAfterIntro(IntroActivityNew.this);
                            }
                        });
                        PrefUtils.logEvent(IntroActivityNew.this, "tutorial3_next");
                        break;
                }
            }
        });

        // Attach ViewPager2 to the CircleIndicator3
        circleIndicator.setViewPager(viewPager);
    }
}

/*
 * Shows a language picker. It builds a seven-entry list of languages with the device's current
 * language moved to the top and marked selected, hands that list to LanguageAdapter inside a
 * vertical RecyclerView, and passes the confirm icon's click to OpenIntroListener. A native ad is
 * requested into a frame at the same time when the remote flag and consent allow, and the ad
 * callbacks fill or empty that frame. The fields are public, so the adapter and listener, which
 * both receive this activity, can reach the list and selectedLanguage.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazic.ads.callback.NativeCallback;
import com.amazic.ads.service.AdmobApi;
import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.language.LanguageAdapter;
import app.ui.BaseActivity;
import app.ui.LanguageItem;
import app.ui.Marker;
import app.ui.OpenIntroListener;
import app.ui.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    public ImageView selectIcon;
    public FrameLayout adContainer;
    public RecyclerView languageList;
    public List<LanguageItem> languages;
    public LanguageAdapter adapter;
    public String deviceLanguage;
    public String selectedLanguage;
    public NativeCallback nativeCallback = null;

    /** The adapter's listener; the adapter reaches this screen through it. */
    public class LanguageCallback implements Marker {
        /**
         * Bound to the enclosing instance when the callback is created in onCreate, so it refers
         * to the screen that built the adapter.
         */
        public final LanguageActivity activity = LanguageActivity.this;
    }

    /**
     * Both fields default to "en", so the fallback branch leaves English selected.
     */
    public LanguageActivity() {
        deviceLanguage = "en";
        selectedLanguage="en";

    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this screen together with the activities beneath it in the task
        // that share its affinity, so Back leaves the app's flow here instead of returning to an
        // earlier screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiti_language);
        PrefUtils.logEvent(this,"language_fo_open");
        selectIcon = (ImageView) findViewById(R.id.iv_select);
        languageList = (RecyclerView) findViewById(R.id.rv_language);
        adContainer = (FrameLayout) findViewById(R.id.fr_ads);
        // Created before the ad request below because loadNativeAd receives it; its methods run
        // when the ad library reports a result.
        nativeCallback = new NativeCallback() {
            public void onAdClicked() {
                super.onAdClicked();
            }


            public void onAdFailedToLoad() {
                // A failed load leaves no empty ad frame on screen.
                adContainer.removeAllViews();
            }


            public void onNativeAdLoaded(NativeAd nativeAd) {
                View view = LayoutInflater.from(LanguageActivity.this).inflate(R.layout.ads_native_language, null);
                // Only a layout whose root is NativeAdView can host the ad; any other root leaves
                // the frame untouched and the ad is not shown.
                if (view instanceof NativeAdView) {
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, (NativeAdView) view);
                }
            }
        };
        // The ad is requested only when the remote boolean native_lang is true and consent has
        // been obtained; in every other case the frame is emptied so no placeholder shows.
        if (PrefUtils.getRemoteBoolean(this, "native_lang") && AdsConsentManager.getConsentResult(this)){
            Admob.getInstance().loadNativeAd(this, AdmobApi.getInstance().getListIDNativeLanguage(), nativeCallback);
        } else {
            adContainer.removeAllViews();
        }

        Configuration configuration = new Configuration();
        Locale l = Locale.getDefault();
        // Only the language part of the default locale is kept, e.g. "fr" from a French locale; it
        // decides which branch below builds the list.
        deviceLanguage= l.getLanguage();
        Resources libResources = getResources();
        DisplayMetrics libDisplayMetrics = libResources.getDisplayMetrics();
        libResources.updateConfiguration(configuration, libDisplayMetrics);
        Locale.setDefault(l);
        configuration.locale = l;
        languages= new ArrayList<>();
        // Branches are tested in this order with substring matching and the first hit wins. Each
        // branch puts the matched language first with its selected flag true, then the other six
        // with false, so the list always has seven entries and exactly one selected. Example:
        // deviceLanguage "es" fails the en, hi and pt tests, sets selectedLanguage to "es" and
        // starts the list with Spanish.
        if (deviceLanguage.contains("en")) {
            languages.add(new LanguageItem("English", "en",true,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));


        } else if (deviceLanguage.contains("hi")) {
            // selectedLanguage is kept equal to the code of the item marked true; the en branch
            // needs no assignment because the constructor already set "en".
            selectedLanguage="hi";

            languages.add(new LanguageItem("Hindi", "hi",true,R.drawable.ic_hindi));
            languages.add(new LanguageItem("English", "en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        } else if (deviceLanguage.contains("pt")) {
            selectedLanguage="pt";

            languages.add(new LanguageItem("Portuguese", "pt",true, R.drawable.ic_portuguese));
            languages.add(new LanguageItem("English", "en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        } else if (deviceLanguage.contains("es")) {
            selectedLanguage="es";

            languages.add(new LanguageItem("Spanish","es",true, R.drawable.ic_spanish));
            languages.add(new LanguageItem("English", "en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        } else if (deviceLanguage.contains("fr")) {
            selectedLanguage="fr";

            languages.add(new LanguageItem("French","fr",true, R.drawable.ic_france));
            languages.add(new LanguageItem("English", "en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        } else if (deviceLanguage.contains("in")) {
            selectedLanguage="in";

            languages.add(new LanguageItem("Indonesian","in",true, R.drawable.ic_indo));
            languages.add(new LanguageItem("English", "en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
        }else if (deviceLanguage.contains("de")) {
            selectedLanguage="de";
            languages.add(new LanguageItem("German", "de",true, R.drawable.ic_german));
            languages.add(new LanguageItem("English","en",false,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        } else {
            // No supported language matched, e.g. "ja": English is preselected and
            // selectedLanguage keeps the "en" set in the constructor, so the list and the field
            // agree.
            languages.add(new LanguageItem("English","en",true,R.drawable.ic_england));
            languages.add(new LanguageItem("Hindi", "hi",false,R.drawable.ic_hindi));
            languages.add(new LanguageItem("Portuguese","pt",false,R.drawable.ic_portuguese));
            languages.add(new LanguageItem("Spanish","es",false,R.drawable.ic_spanish));
            languages.add(new LanguageItem("French","fr",false,R.drawable.ic_france));
            languages.add(new LanguageItem("German","de",false,R.drawable.ic_german));
            languages.add(new LanguageItem("Indonesian","in",false,R.drawable.ic_indo));
        }
        // The adapter gets this activity, the ordered list and an empty LanguageCallback subclass
        // whose only content is the reference back to this screen.
        adapter=new LanguageAdapter(this,languages,new LanguageCallback(){

        });
        // A default LinearLayoutManager lays the rows out in one vertical column in list order, so
        // the preselected language is shown first.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        languageList.setLayoutManager(linearLayoutManager);
        languageList.setAdapter(adapter);
        // The confirm icon is handled by OpenIntroListener, which is given this activity and so
        // sees its public fields as they stand when the icon is tapped.
        selectIcon.setOnClickListener(new OpenIntroListener(this));

    }
}

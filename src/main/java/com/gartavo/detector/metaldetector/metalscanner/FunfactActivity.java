/*
 * Builds the fun-fact screen after the base setup, and applies the saved language before
 * inflating, so the layout's strings resolve in that language.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.os.Bundle;

import app.ui.StoredSettings;
import app.ui.BaseActivity;
import app.ui.FunfactBackListener;

/**
 * Shows the funfact text. The back icon goes through onBackPressed.
 */
public class FunfactActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the first inflation would use the previous locale.
        StoredSettings.applyLanguage(this);
        setContentView(R.layout.activity_funfact);
        findViewById(R.id.iv_back).setOnClickListener(new FunfactBackListener(this));
    }
}

package com.gartavo.detector.metaldetector.metalscanner;

import android.os.Bundle;

import app.ui.StoredSettings;
import app.ui.BaseActivity;
import app.ui.CalibrationBackListener;

/**
 * Tells how to calibrate the magnetometer. The back icon goes through onBackPressed.
 */
public class CalibrationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoredSettings.applyLanguage(this);
        setContentView(R.layout.activity_calibration);
        findViewById(R.id.iv_back).setOnClickListener(new CalibrationBackListener(this));
    }
}

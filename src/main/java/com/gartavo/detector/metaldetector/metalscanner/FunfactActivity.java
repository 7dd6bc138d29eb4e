package com.gartavo.detector.metaldetector.metalscanner;

import android.os.Bundle;

import f.i.b.e.b.b_2;
import app.ui.BaseActivity;
import app.ui.FunfactBackListener;

/**
 * Shows the funfact text. The back icon goes through onBackPressed.
 */
public class FunfactActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b_2.j2(this);
        setContentView(R.layout.activity_funfact);
        findViewById(R.id.iv_back).setOnClickListener(new FunfactBackListener(this));
    }
}

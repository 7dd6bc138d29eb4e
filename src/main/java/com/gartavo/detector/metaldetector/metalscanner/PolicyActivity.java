/*
 * Shows the privacy policy screen: after applying the stored language, it inflates a layout
 * holding a WebView and a back icon and loads a remote policy page into the WebView. The back icon
 * runs the same path as the system back button.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.ui.StoredSettings;
import app.ui.BaseActivity;

public class PolicyActivity extends BaseActivity {
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoredSettings.applyLanguage(this);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so any back handling in BaseActivity also applies
                // to the icon.
                onBackPressed();
            }
        });
        // The page is fetched over the network on every creation, with no caching or error view,
        // so a failed load leaves the WebView empty.
        webView.loadUrl("https://storage.example/v0/b/app-bucket/o/Privacy-Policy.html?alt=media&token=YOUR_STORAGE_TOKEN");

    }
}

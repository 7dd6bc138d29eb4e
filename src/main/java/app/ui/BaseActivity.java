/*
 * Base activity that applies the stored language to the context, hides the navigation bar in
 * sticky immersive mode, and on each resume updates the ad manager and an app-wide flag.
 * Subclasses get all of this by calling the super methods for each lifecycle step they override.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.amazic.ads.util.AppOpenManager;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        // The stored language replaces the JVM default locale and the configuration locale
        // and layout direction before the base context is attached.
        String language = StoredSettings.getLanguage(base);
        // The one-argument Locale constructor takes only a language, so any region part is never
        // set on the resulting locale.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        Context localizedContext = base.createConfigurationContext(config);
        super.attachBaseContext(new ContextWrapper(localizedContext));
    }

    public void fullScreenImmersive(View view) {
        // STICKY only has an effect together with a hide flag; with it, a swipe shows the bars
        // briefly and they hide again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Log.d("CHECK_ACTIVITY_FLOW", this.getClass().getSimpleName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are set again each time the window regains focus, not only once in onCreate.
        if (hasFocus) {
            Window window = getWindow();
            if (window != null) {
                fullScreenImmersive(window.getDecorView());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the concrete subclass, so each activity built on this base calls this on each
        // resume.
        AppOpenManager.getInstance().disableAppResumeWithActivity(this.getClass());
        // Set to true on every resume of any subclass.
        MyApp.welcomeBackArmed = true;
    }
}

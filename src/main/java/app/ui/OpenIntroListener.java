/*
 * Handles the language screen's save click: logs the selected language to analytics, persists it
 * through StoredSettings, opens the intro screen and finishes the language screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;
import com.gartavo.detector.metaldetector.metalscanner.LanguageActivity;

public final class OpenIntroListener implements View.OnClickListener {
    public final LanguageActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageActivity languageActivity = activity;
        // The event and the saved setting both read the same selectedLanguage field, so they
        // always agree.
        PrefUtils.logEventWithParams(languageActivity, "language_fo_save_click", "language", languageActivity.selectedLanguage);
        StoredSettings.setLanguage(languageActivity.getBaseContext(), languageActivity.selectedLanguage);
        languageActivity.startActivity(new Intent(languageActivity, IntroActivityNew.class));
        // Finishing after starting the intro removes the language screen from the back stack, so
        // back from the intro does not return here.
        languageActivity.finish();
    }

    public OpenIntroListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }
}

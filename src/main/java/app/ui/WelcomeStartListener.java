/*
 * Click handler for the welcome screen's start button: it marks the welcome as seen, opens
 * HomeNewActivity, closes the welcome screen and logs a click event.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.WelcomeActivity;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class WelcomeStartListener implements View.OnClickListener {
    public final WelcomeActivity activity;


    public WelcomeStartListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity = activity;

        // IntroNextActionCallback reads this same "welcome" flag to skip the welcome screen later;
        // apply writes the change in the background.
        welcomeActivity.getSharedPreferences("UPDATE", Context.MODE_PRIVATE).edit().putBoolean("welcome", true).apply();
        welcomeActivity.startActivity(new Intent(welcomeActivity, HomeNewActivity.class));
        welcomeActivity.finish();
        PrefUtils.logEvent(welcomeActivity, "get_start_click");
    }
}

/*
 * Runs after the ad flow's next action on the intro screen. It sends the user to HomeNewActivity
 * if the welcome screen was already completed, otherwise to WelcomeActivity, and then closes the
 * intro.
 */
package app.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazic.ads.callback.InterCallback;
import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;
import com.gartavo.detector.metaldetector.metalscanner.WelcomeActivity;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public class IntroNextActionCallback extends InterCallback {
    public final IntroActivityNew activity;
    public IntroNextActionCallback(IntroActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onNextAction() {
        super.onNextAction();
        IntroActivityNew introActivityNew = activity;
        SharedPreferences preferences = introActivityNew.getSharedPreferences("UPDATE", Context.MODE_PRIVATE);
        // "welcome" defaults to false, so a first run goes to WelcomeActivity;
        // WelcomeStartListener sets it to true.
        if (preferences.getBoolean("welcome", false)) {
            introActivityNew.startActivity(new Intent(introActivityNew, HomeNewActivity.class));
        } else {
            introActivityNew.startActivity(new Intent(introActivityNew, WelcomeActivity.class));
        }
        // Finishing after startActivity removes the intro from the back stack, so Back does not
        // return to it.
        introActivityNew.finish();
    }
}

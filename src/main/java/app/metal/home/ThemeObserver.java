/*
 * Applies each emitted MetalTheme to the home screen by setting the root layout's background.
 */
package app.metal.home;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.theme.MetalTheme;

import androidx.lifecycle.Observer;

public class ThemeObserver implements Observer<MetalTheme> {
    public final HomeNewActivity activity;
    public ThemeObserver(HomeNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(MetalTheme metalTheme) {
        // backgroundRes holds the constructor's third argument, so GOLD sets gold_background, not
        // gold_circle.
        activity.rootLayout.setBackgroundResource(metalTheme.backgroundRes);
    }
}

package app.metal.home;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.theme.MetalTheme;

import d.q.v;

public class ThemeObserver implements v {
    public final HomeNewActivity activity;
    public ThemeObserver(HomeNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object object) {
        // Must receive a MetalTheme, or the cast throws.
        MetalTheme metalTheme = (MetalTheme) object;

        // backgroundRes comes from the theme's third constructor argument.
        activity.rootLayout.setBackgroundResource(metalTheme.backgroundRes);
    }
}

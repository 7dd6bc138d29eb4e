/*
 * Observer that restyles SettingActivity whenever the theme LiveData changes, choosing which layer
 * carries the theme background and setting the theme's title text.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.theme.MetalTheme;

import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.SettingActivity;

import java.util.Objects;

public class ThemeObserver implements Observer<MetalTheme> {
    public final SettingActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(MetalTheme type) {
        SettingActivity settingActivity = activity;
        Objects.requireNonNull(settingActivity);
        Objects.requireNonNull(type);
        // GRAY keeps the toolbar drawable and puts the theme background on the scroll body only;
        // every other theme clears both and paints the root, so one layer shows the background.
        if (type == MetalTheme.GRAY) {
            settingActivity.toolbar.setBackgroundResource(R.drawable.bg_toolbar);
            settingActivity.bodyScroll.setBackgroundResource(type.backgroundRes);
            // Resource 0 removes any background a previous theme left on the root.
            settingActivity.rootLayout.setBackgroundResource(0);
        } else {
            // Clearing the toolbar and body lets the root's theme background show through them.
            settingActivity.toolbar.setBackgroundResource(0);
            settingActivity.bodyScroll.setBackgroundResource(0);
            settingActivity.rootLayout.setBackgroundResource(type.backgroundRes);
        }
        settingActivity.themeColorText.setText(type.titleRes);
    }

    public ThemeObserver(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}

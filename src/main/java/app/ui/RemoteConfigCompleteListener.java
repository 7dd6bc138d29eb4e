/*
 * Runs when the app-start Remote Config fetch ends. If new values were activated it copies each ad
 * flag, interval and string into the "remote_fill" preferences; whatever the outcome it then loads
 * feature switches from the stored JSON and creates the app-wide theme, alarm-trigger, orientation
 * and bottom-bar view models, seeding them from StoredSettings. Reads come after the writes so a
 * fresh fetch is seen, while a failed or unchanged fetch falls back to values saved by an earlier
 * run.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;

import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.FlagViewModel;
import app.viewmodel.ProgressViewModel;
import app.viewmodel.ToggleViewModel;
import app.json.JsonUtils;
import app.theme.MetalTheme;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final MyApp app;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        MyApp myApp = app;
        Objects.requireNonNull(myApp);
        // getResult() is false when fetchAndActivate had nothing new to activate, so the cached
        // values are left as they were.
        if (task.isSuccessful() && task.getResult().booleanValue()) {
            PrefUtils.putBoolean(myApp, "open_splash", StoredSettings.getConfigBoolean("open_splash"));
            PrefUtils.putBoolean(myApp, "inter_splash", StoredSettings.getConfigBoolean("inter_splash"));
            PrefUtils.putBoolean(myApp, "native_lang", StoredSettings.getConfigBoolean("native_lang"));
            PrefUtils.putBoolean(myApp, "native_intro", StoredSettings.getConfigBoolean("native_intro"));
            PrefUtils.putBoolean(myApp, "inter_intro", StoredSettings.getConfigBoolean("inter_intro"));
            PrefUtils.putBoolean(myApp, "native_welcome", StoredSettings.getConfigBoolean("native_welcome"));
            PrefUtils.putBoolean(myApp, "native_permission", StoredSettings.getConfigBoolean("native_permission"));
            PrefUtils.putBoolean(myApp, "banner_all", StoredSettings.getConfigBoolean("banner_all"));
            PrefUtils.putBoolean(myApp, "inter_back", StoredSettings.getConfigBoolean("inter_back"));
            PrefUtils.putBoolean(myApp, "resume_welcome_back", StoredSettings.getConfigBoolean("resume_welcome_back"));
            // Config intervals are in seconds and are stored in milliseconds: 30 becomes 30000.
            PrefUtils.putLong(myApp, "interval_between_interstitial", StoredSettings.getConfigLong("interval_between_interstitial") * 1000L);
            // This is the value PrefUtils.isInterstitialDue compares against elapsed time.
            PrefUtils.putLong(myApp, "interval_interstitial_from_start", StoredSettings.getConfigLong("interval_interstitial_from_start") * 1000L);
            PrefUtils.putString(myApp, "rate_aoa_inter_splash", StoredSettings.getConfigString("rate_aoa_inter_splash"));
            PrefUtils.putString(myApp, "remote_update", StoredSettings.getConfigString("remote_update"));
        }
        // Parses whatever JSON is cached under remote_update, fresh or from an earlier run; with
        // nothing cached the getter's default string is passed.
        JsonUtils.loadSwitches(PrefUtils.getRemoteString(myApp, "remote_update"));
        // Set before the trigger view model is seeded below, which falls back to this default when
        // no trigger state was saved.
        ProgressViewModel.defaultProgress = JsonUtils.isEnabled("change_alarm_trigger") ? 50 : 70;
        myApp.themeViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(myApp).create(ColorLiveViewModel.class);
        // A negative index skips theme restore; an index at or past the number of MetalTheme
        // constants would make the array lookup throw.
        int themeIndex = StoredSettings.getInt(myApp, "key_theme_index");
        if (themeIndex >= 0) {
            ColorLiveViewModel colorLiveViewModel = myApp.themeViewModel;
            MetalTheme theme = MetalTheme.values()[themeIndex];
            MutableLiveData<MetalTheme> colorState = colorLiveViewModel.colorState;
            // colorState can still be null on a new view model, so it is either created holding
            // the theme or updated in place; setValue needs the main thread, where Task listeners
            // added without an executor run.
            if (colorState == null) {
                colorLiveViewModel.colorState = new MutableLiveData<>(theme);
            } else {
                colorState.setValue(theme);
            }
        }
        myApp.triggerViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(myApp).create(ProgressViewModel.class);
        // With a saved trigger state, the saved value is applied only when non-negative, otherwise
        // the view model keeps its initial progress; without one, the 50 or 70 default chosen
        // above is used.
        if (StoredSettings.getBoolean(myApp, "key_alarm_trigger_state")) {
            int alarmTriggerValue = StoredSettings.getInt(myApp, "key_alarm_trigger_value");
            if (alarmTriggerValue >= 0) {
                myApp.triggerViewModel.setProgress(alarmTriggerValue);
            }
        } else {
            myApp.triggerViewModel.setProgress(ProgressViewModel.defaultProgress);
        }
        myApp.orientationViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(myApp).create(FlagViewModel.class);
        myApp.orientationViewModel.setEnabled(StoredSettings.getBoolean(myApp, "key_land_scape_mode"));
        myApp.bottomBarViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(myApp).create(ToggleViewModel.class);
    }

    public RemoteConfigCompleteListener(MyApp myApp) {
        this.app = myApp;
    }
}

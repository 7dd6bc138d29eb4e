/*
 * Splash-screen counterpart of the app-start config handler: it caches fetched flags, intervals
 * and strings into "remote_fill" when new values were activated, loads feature switches, then
 * configures the ads library's interstitial interval, turns off opening an activity after an
 * interstitial, and initializes the ads API with the server link and app id from resources. The
 * chain continues in SplashAdCallback once the API reports ready.
 */
package app.ui;

import com.amazic.ads.service.AdmobApi;
import com.amazic.ads.util.Admob;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.SplashActivity;

import app.viewmodel.ProgressViewModel;
import app.json.JsonUtils;

import java.util.Objects;

public final class RemoteConfigSplashListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        SplashActivity splashActivity = activity;
        Objects.requireNonNull(splashActivity);
        // False results mean nothing new was activated, so the previously cached values are kept.
        if (task.isSuccessful() && task.getResult().booleanValue()) {
            PrefUtils.putBoolean(splashActivity, "open_splash", StoredSettings.getConfigBoolean("open_splash"));
            PrefUtils.putBoolean(splashActivity, "inter_splash", StoredSettings.getConfigBoolean("inter_splash"));
            PrefUtils.putBoolean(splashActivity, "native_lang", StoredSettings.getConfigBoolean("native_lang"));
            PrefUtils.putBoolean(splashActivity, "native_intro", StoredSettings.getConfigBoolean("native_intro"));
            PrefUtils.putBoolean(splashActivity, "inter_intro", StoredSettings.getConfigBoolean("inter_intro"));
            PrefUtils.putBoolean(splashActivity, "native_welcome", StoredSettings.getConfigBoolean("native_welcome"));
            PrefUtils.putBoolean(splashActivity, "native_permission", StoredSettings.getConfigBoolean("native_permission"));
            PrefUtils.putBoolean(splashActivity, "banner_all", StoredSettings.getConfigBoolean("banner_all"));
            PrefUtils.putBoolean(splashActivity, "inter_back", StoredSettings.getConfigBoolean("inter_back"));
            PrefUtils.putBoolean(splashActivity, "resume_welcome_back", StoredSettings.getConfigBoolean("resume_welcome_back"));
            // Seconds from config are stored as milliseconds; 20 becomes 20000.
            PrefUtils.putLong(splashActivity, "interval_between_interstitial", StoredSettings.getConfigLong("interval_between_interstitial") * 1000L);
            PrefUtils.putLong(splashActivity, "interval_interstitial_from_start", StoredSettings.getConfigLong("interval_interstitial_from_start") * 1000L);
            PrefUtils.putString(splashActivity, "rate_aoa_inter_splash", StoredSettings.getConfigString("rate_aoa_inter_splash"));
            PrefUtils.putString(splashActivity, "remote_update", StoredSettings.getConfigString("remote_update"));
        }
        JsonUtils.loadSwitches(PrefUtils.getRemoteString(splashActivity, "remote_update"));
        // Picks 50 when the change_alarm_trigger switch is on, otherwise 70.
        ProgressViewModel.defaultProgress = JsonUtils.isEnabled("change_alarm_trigger") ? 50 : 70;
        // Reads the value just cached in milliseconds; with nothing cached the interval defaults
        // to 15000 ms.
        Admob.getInstance().setTimeInterval(Long.valueOf(splashActivity.getSharedPreferences("remote_fill", 0).getLong("interval_between_interstitial", 15000)));
        Admob.getInstance().setOpenActivityAfterShowInterAds(false);
        // Caching must finish first because SplashAdCallback.onReady reads the cached splash flags
        // to decide which ads to request.
        AdmobApi.getInstance().init(splashActivity, splashActivity.getString(R.string.linkServer), splashActivity.getString(R.string.app_id), new SplashAdCallback(splashActivity));
    }

    public RemoteConfigSplashListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}

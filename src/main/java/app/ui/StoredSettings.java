package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

/**
 * Stored settings: the "data" preferences (toggles, tone, language, rating, intro count), the
 * "APP_BUNDLE_NAME" preferences (alarm trigger, theme, orientation) and the remote config values.
 */
public class StoredSettings {

    private static SharedPreferences data(Context context) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static SharedPreferences bundle(Context context) {
        return context.getSharedPreferences("APP_BUNDLE_NAME", Context.MODE_PRIVATE);
    }

    /** Vibration on; on until turned off. */
    public static boolean isVibrationOn(Context context) {
        return data(context).getBoolean("vibrate", true);
    }

    public static void setVibrationOn(Context context, boolean on) {
        data(context).edit().putBoolean("vibrate", on).apply();
    }

    /** Alert sound muted; off until turned on. */
    public static boolean isSoundMuted(Context context) {
        return data(context).getBoolean("mute", false);
    }

    public static void setSoundMuted(Context context, boolean muted) {
        data(context).edit().putBoolean("mute", muted).apply();
    }

    /** The alarm tone URI, the default notification tone when none was picked. */
    public static String getRingtone(Context context) {
        return data(context).getString("ring", RingtoneDefaults.defaultRingtoneUri);
    }

    /** The saved language code, the current language when none was saved. */
    public static String getLanguage(Context context) {
        return data(context).getString("language", Locale.getDefault().getLanguage());
    }

    public static void setLanguage(Context context, String language) {
        data(context).edit().putString("language", language).apply();
    }

    /** Applies the saved language to the context's resources. */
    public static void applyLanguage(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean getBoolean(Context context, String key) {
        return bundle(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        bundle(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        bundle(context).edit().putInt(key, value).apply();
    }

    /** A stored int, -1 when unset. */
    public static int getInt(Context context, String key) {
        return bundle(context).getInt(key, -1);
    }

    /** Whether the user has rated the app. */
    public static boolean isRated(Context context) {
        return data(context).getBoolean("rated", false);
    }

    public static void setRated(Context context) {
        data(context).edit().putBoolean("rated", true).apply();
    }

    /** How many times the intro was created. */
    public static int getIntroCount(Context context) {
        return data(context).getInt("exits", 0);
    }

    public static ReviewManager getReviewManager(Context context) {
        return ReviewManagerFactory.create(context);
    }

    public static boolean getConfigBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static long getConfigLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static String getConfigString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /** Fetches and activates the remote config; the listener gets the result. */
    public static void fetchRemoteConfig(OnCompleteListener listener) {
        new FetchConfigTask(listener).run();
    }
}

/*
 * Static helpers over the "remote_fill" preferences file, which caches remote-config values, plus
 * Firebase Analytics logging and a timing check for interstitials. Writers and readers share that
 * one file, so a key written by a remote-config listener is what the getters here return.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PrefUtils {
    /**
     * Epoch milliseconds of the last interstitial, shared process-wide; it starts at 0 on each
     * process start, so the first check measures from the epoch and passes.
     */
    public static long lastInterstitialTime = 0;

    /**
     * A missing key reads as true, so a flag that was never fetched counts as enabled.
     */
    public static boolean getRemoteBoolean(Context context, String str) {
        return context.getSharedPreferences("remote_fill", 0).getBoolean(str, true);
    }

    public static String getRemoteString(Context context, String str) {
        return context.getSharedPreferences("remote_fill", 0).getString(str, "");
    }

    public static boolean isInterstitialDue(Context context) {
        // Example: stored interval 30000 ms and last interstitial 20000 ms ago gives 20000 >
        // 30000, false; with no stored value the interval defaults to 15000 ms.
        return System.currentTimeMillis() - lastInterstitialTime > Long.valueOf(context.getSharedPreferences("remote_fill", 0).getLong("interval_interstitial_from_start", 15000));
    }

    public static void logEvent(Context context, String str) {
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
    }

    public static void logEventWithParams(Context context, String str, String str2, String str3) {
        Bundle bundle = new Bundle();
        bundle.putString(str2, str3);
        FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
    }

    public static void putBoolean(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("remote_fill", 0).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public static void putLong(Context context, String str, Long l) {
        SharedPreferences.Editor edit = context.getSharedPreferences("remote_fill", 0).edit();
        edit.putLong(str, l);
        edit.apply();
    }

    public static void putString(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("remote_fill", 0).edit();
        edit.putString(str, str2);
        // commit() writes synchronously, unlike apply() in the other setters, so the string is
        // saved to disk before this returns.
        edit.commit();
    }
}

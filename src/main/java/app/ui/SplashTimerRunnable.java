/*
 * Runnable held by SplashActivity.SplashTimer that passes a RemoteConfigSplashListener for the
 * timer's activity to StoredSettings.fetchRemoteConfig, which continues the splash flow.
 */
package app.ui;

import com.gartavo.detector.metaldetector.metalscanner.SplashActivity;

public final class SplashTimerRunnable implements Runnable {
    public final SplashActivity.SplashTimer owner;

    @Override // java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = owner.activity;
        // get remote config
        StoredSettings.fetchRemoteConfig(new RemoteConfigSplashListener(splashActivity));
    }

    public SplashTimerRunnable(SplashActivity.SplashTimer splashTimer) {
        this.owner = splashTimer;
    }
}

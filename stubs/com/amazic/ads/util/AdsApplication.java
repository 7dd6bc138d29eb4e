/** Stand-in for the ad library's base application: no ad SDKs to start, lifecycle hooks are empty. */
package com.amazic.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class AdsApplication extends Application
        implements Application.ActivityLifecycleCallbacks {

    public abstract Boolean buildDebug();

    public abstract String getFacebookID();

    public abstract String getAppTokenAdjust();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

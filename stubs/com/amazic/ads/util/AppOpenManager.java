/** Stand-in for the ad library's app-open ad manager: no ad exists, so nothing shows on resume. */
package com.amazic.ads.util;

import android.app.Application;
import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;

    private final Set<Class<?>> disabledActivities = new HashSet<>();

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void init(Application application, String adUnitId) {
        // No ad network here, so no app-open ad is ever loaded.
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }
}

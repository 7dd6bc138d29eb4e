/** Stand-in for the ad library's attribution event helper: no attribution service here, nothing is sent. */
package com.amazic.ads.event;

import android.app.Application;

public class AppsflyerEvent {
    private static AppsflyerEvent instance;

    public static synchronized AppsflyerEvent getInstance() {
        if (instance == null) {
            instance = new AppsflyerEvent();
        }
        return instance;
    }

    public void init(Application application, String devKey, boolean enableDebug) {
        // Nothing is sent anywhere.
    }
}

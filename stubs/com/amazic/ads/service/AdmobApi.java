/** Stand-in for the ad library's ad-ID server client: the server is not reachable here, so no IDs. */
package com.amazic.ads.service;

import android.app.Activity;
import android.content.Context;
import com.amazic.ads.callback.ApiCallBack;
import java.util.ArrayList;
import java.util.List;

public class AdmobApi {
    private static AdmobApi instance;

    public static synchronized AdmobApi getInstance() {
        if (instance == null) {
            instance = new AdmobApi();
        }
        return instance;
    }

    public void init(Context context, String linkServer, String appId, ApiCallBack callback) {
        // No IDs can be fetched; report that the fetch is over.
        callback.onReady();
    }

    public List<String> getListIDByName(String name) {
        // None were fetched.
        return new ArrayList<>();
    }

    public List<String> getListIDNativeLanguage() {
        return getListIDByName("native_language");
    }

    public List<String> getListIDNativeIntro() {
        return getListIDByName("native_intro");
    }

    public List<String> getListIDInterIntro() {
        return getListIDByName("inter_intro");
    }

    public void loadInterAll(Activity activity) {
        // No IDs, so nothing loads.
    }
}

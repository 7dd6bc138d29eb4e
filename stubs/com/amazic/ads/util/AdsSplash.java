/** Stand-in for the ad library's splash ad helper: nothing to show, so it hands on at once. */
package com.amazic.ads.util;

import androidx.appcompat.app.AppCompatActivity;
import com.amazic.ads.callback.AdCallback;
import com.amazic.ads.callback.InterCallback;

public class AdsSplash {
    private final boolean showInter;

    private AdsSplash(boolean showInter) {
        this.showInter = showInter;
    }

    public static AdsSplash init(boolean showInter, boolean showOpen, String rate) {
        return new AdsSplash(showInter);
    }

    public void showAdsSplashApi(AppCompatActivity activity, AdCallback adCallback,
            InterCallback interCallback) {
        if (showInter) {
            interCallback.onNextAction();
        } else {
            adCallback.onNextAction();
        }
    }

    public void onCheckShowSplashWhenFail(AppCompatActivity activity, AdCallback adCallback,
            InterCallback interCallback) {
        // Nothing was pending: the hand-off already happened in showAdsSplashApi.
    }
}

/** Stand-in for the ad library's splash ad callback: no ads here, only the hand-off is reported. */
package com.amazic.ads.callback;

public class AdCallback {
    public void onNextAction() {
    }
}

/** Stand-in for the ad library's ad-ID server callback: told when the ID fetch is over. */
package com.amazic.ads.callback;

public class ApiCallBack {
    public void onReady() {
    }
}

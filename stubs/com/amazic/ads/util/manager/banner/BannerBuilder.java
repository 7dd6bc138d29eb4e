/** Stand-in for the ad library's banner settings: no ad IDs here, so no banner can load. */
package com.amazic.ads.util.manager.banner;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;

public class BannerBuilder {
    public BannerBuilder(Activity activity, LifecycleOwner owner) {
        // Nothing to attach: no banner will load.
    }

    public BannerBuilder isIdApi() {
        return this;
    }
}

/** Stand-in for the ad library's banner manager: no ad IDs here, so no banner loads or reloads. */
package com.amazic.ads.util.manager.banner;

public class BannerManager {
    private final BannerBuilder builder;

    public BannerManager(BannerBuilder builder) {
        this.builder = builder;
    }

    public void setReloadAds() {
        // No banner was loaded, so there is nothing to reload.
    }
}

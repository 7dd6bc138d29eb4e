package util;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.manager.banner.BannerBuilder;
import com.amazic.ads.util.manager.banner.BannerManager;
import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.PrefUtils;

public class ActivityUtils {

    /**
     * Puts the banner in banner_container_view when the remote flag and consent allow it, as the
     * other screens do; otherwise the container is emptied.
     */
    public static void configure(AppCompatActivity activity) {
        FrameLayout container = activity.findViewById(R.id.banner_container_view);
        if (PrefUtils.getRemoteBoolean(activity, "banner_all") && AdsConsentManager.getConsentResult(activity)) {
            new BannerManager(new BannerBuilder(activity, activity).isIdApi());
        } else {
            container.removeAllViews();
        }
    }
}

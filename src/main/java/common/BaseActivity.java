package common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.amazic.ads.callback.NativeCallback;
import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.PrefUtils;

import java.util.List;

/**
 * Base of the detector screens: the app's base screen plus a native ad loader.
 */
public class BaseActivity extends app.ui.BaseActivity {

    /** Brings the toggle icons in line with the stored settings; the detector screens fill it in. */
    public void updateToggleIcons() {
    }

    /**
     * Loads a native ad into the container when the remote flag of that name and consent allow
     * it, showing the shimmer layout meanwhile; otherwise the container is emptied.
     */
    public void loadNativeAd(Activity activity, LifecycleOwner owner, FrameLayout container, String name,
                             List<String> ids, int adLayout, int shimmerLayout, int adLayoutMeta) {
        if (!PrefUtils.getRemoteBoolean(activity, name) || !AdsConsentManager.getConsentResult(activity)) {
            container.removeAllViews();
            return;
        }
        container.removeAllViews();
        container.addView(LayoutInflater.from(activity).inflate(shimmerLayout, container, false));
        Admob.getInstance().loadNativeAd(activity, ids, new NativeCallback() {
            @Override
            public void onAdFailedToLoad() {
                container.removeAllViews();
            }

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                View view = LayoutInflater.from(activity).inflate(adLayout, null);
                if (view instanceof NativeAdView) {
                    container.removeAllViews();
                    container.addView(view);
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, (NativeAdView) view);
                }
            }
        });
    }
}

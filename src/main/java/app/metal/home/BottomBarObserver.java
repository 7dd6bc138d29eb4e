/*
 * Mirrors a LiveData Boolean onto the home activity's bottom bar, showing the bar on true and
 * removing it from the layout on false.
 */
package app.metal.home;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import androidx.lifecycle.Observer;

public class BottomBarObserver implements Observer<Boolean> {
    public final HomeNewActivity activity;

    public BottomBarObserver(HomeNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Boolean visible) {
        // GONE rather than INVISIBLE also frees the bar's space. A null value would throw here
        // when it is unboxed.
        if (visible) {
            activity.bottomBar.setVisibility(View.VISIBLE);
        } else {
            activity.bottomBar.setVisibility(View.GONE);
        }
    }
}

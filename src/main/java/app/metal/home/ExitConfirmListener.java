/*
 * Click handler that logs the stored intro count and then closes the home activity's task stack
 * with finishAffinity.
 */
package app.metal.home;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.ui.StoredSettings;

public final class ExitConfirmListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    public ExitConfirmListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // The count is logged at error level under a generic tag and does not affect the exit.
        Log.e("TAG", "onBackPressed: " + StoredSettings.getIntroCount(activity));
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        activity.finishAffinity();
    }
}

/*
 * Runs when the launched in-app review flow completes successfully: it dismisses the rating
 * dialog, then closes the app's task with finishAffinity.
 */
package app.metal.home;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class ReviewSuccessListener implements OnSuccessListener {
    public final HomeNewActivity activity;
    public final Dialog dialog;

    public ReviewSuccessListener(HomeNewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object it) {
        // The result object is ignored, so the flow's outcome does not change the exit.
        dialog.dismiss();
        activity.finishAffinity();
    }
}

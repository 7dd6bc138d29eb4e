/*
 * Rate-button handler with three outcomes: no stars shows a prompt and keeps the dialog, up to 4
 * stars marks the app rated and closes the app's activities, and above 4 stops Vib_service and
 * requests a Play in-app review whose result goes to RatingReviewListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;

import java.util.Objects;

public final class RatingSubmitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HomeNewActivity activity;
    public final RatingBar ratingBar;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        RatingBar ratingBar2 = ratingBar;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(homeActivity);
        // Exactly 0.0 means no star was picked; nothing is saved, so the user can choose and tap
        // again.
        if (ratingBar2.getRating() == 0.0f) {
            Toast.makeText(homeActivity, "Please feedback", 0).show();
        } else {
            StoredSettings.setRated(homeActivity);
            // The float is widened to double: 4.0 takes this branch, while 4.5 or 5.0 goes to the
            // review request.
            if (((double) ratingBar2.getRating()) <= 4.0d) {
                Toast.makeText(homeActivity, "Thank you!", 0).show();
                // finishAffinity closes this activity and the ones below it in the same task.
                homeActivity.finishAffinity();
            } else {
                homeActivity.stopService(new Intent(homeActivity.getBaseContext(), Vib_service.class));
                // Assigned before the request because RatingReviewListener launches the flow
                // through this same field.
                homeActivity.reviewManager = StoredSettings.getReviewManager(homeActivity);
                homeActivity.reviewManager.requestReviewFlow().addOnCompleteListener(new RatingReviewListener(homeActivity, dialog2));
                StoredSettings.setRated(homeActivity);
            }
        }
    }

    public RatingSubmitListener(HomeNewActivity homeActivity, RatingBar ratingBar2, Dialog dialog2) {
        this.activity = homeActivity;
        this.ratingBar = ratingBar2;
        this.dialog = dialog2;
    }
}

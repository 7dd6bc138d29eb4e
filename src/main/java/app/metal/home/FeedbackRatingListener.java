/*
 * Submit handler for a rating dialog that branches on the star value. Zero stars keeps the dialog
 * open and shows a prompt. Any other value records the user as rated. Ratings up to 3 thank the
 * user and close the app. Higher ratings stop Vib_service and start a Play in-app review request,
 * whose result ReviewCompleteListener handles.
 */
package app.metal.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.ui.StoredSettings;

public final class FeedbackRatingListener implements View.OnClickListener {
    public final HomeNewActivity activity;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    public FeedbackRatingListener(HomeNewActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // RatingBar reports 0.0 when no star is chosen, so nothing is saved and the dialog stays
        // up.
        if (ratingBar.getRating() == 0.0F) {
            Toast.makeText(activity, "Please feedback", Toast.LENGTH_SHORT).show();
        } else {
            StoredSettings.setRated(activity);
            // Boundary example: 3.0 takes this branch and exits, while 3.5 goes to the review
            // path.
            if (ratingBar.getRating() <= 3.0) {
                Toast.makeText(activity, "Thank you!", Toast.LENGTH_SHORT).show();
                activity.finishAffinity();
            } else {
                // Vib_service is stopped before the review starts. The manager built next is
                // stored on activity.reviewManager because ReviewCompleteListener later launches
                // the flow through that field.
                activity.stopService(new Intent(activity.getBaseContext(), Vib_service.class));
                (activity.reviewManager = StoredSettings.getReviewManager(activity)).requestReviewFlow()
                        .addOnCompleteListener(new ReviewCompleteListener(activity, dialog));
                StoredSettings.setRated(activity);
            }
        }
    }
}

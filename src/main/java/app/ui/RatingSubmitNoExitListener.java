/*
 * Rate-button handler that keeps the app open: no stars shows a prompt, a rating up to 4 marks the
 * app rated and thanks the user, and above 4 requests a Play in-app review handled by
 * RatingReviewFallbackListener.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import java.util.Objects;

public final class RatingSubmitNoExitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final HomeNewActivity activity;
    public final RatingBar ratingBar;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        RatingBar ratingBar2 = ratingBar;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(homeActivity);
        if (ratingBar2.getRating() == 0.0f) {
            Toast.makeText(homeActivity, "Please feedback", 0).show();
        } else {
            // Any nonzero rating is saved as rated before the value is checked.
            StoredSettings.setRated(homeActivity);
            // Example: 3.5 or 4.0 shows only the toast here; 4.5 or 5.0 goes on to the review
            // request.
            if (((double) ratingBar2.getRating()) <= 4.0d) {
                Toast.makeText(homeActivity, "Thank you!", 0).show();
            } else {
                // The manager is stored on the activity first, because the completion listener
                // calls launchReviewFlow through that field.
                homeActivity.reviewManager = StoredSettings.getReviewManager(homeActivity);
                homeActivity.reviewManager.requestReviewFlow().addOnCompleteListener(new RatingReviewFallbackListener(homeActivity, dialog2));
            }
        }
    }

    public RatingSubmitNoExitListener(HomeNewActivity homeActivity, RatingBar ratingBar2, Dialog dialog2) {
        this.activity = homeActivity;
        this.ratingBar = ratingBar2;
        this.dialog = dialog2;
    }
}

package app.ui;

import android.app.Dialog;

import com.google.android.play.core.review.ReviewInfo;
import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;

import java.util.Objects;

/**
 * Review-info handler for the non-exiting rating path. Success starts the review flow; failure
 * dismisses the dialog at once, since it cannot be cancelled.
 */
public final class RatingReviewFallbackListener implements f.i.b.f.a.h.a {
    public final HomeActivity activity;
    public final Dialog dialog;

    @Override // f.i.b.f.a.h.a
    public final void a(f.i.b.f.a.h.r task) {
        HomeActivity homeActivity = activity;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(homeActivity);
        if (task.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.f();
            homeActivity.reviewInfo = reviewInfo;
            // The dialog stays open until this flow task succeeds.
            f.i.b.f.a.h.r flowTask = homeActivity.reviewManager.a(homeActivity, reviewInfo);
            ReviewDismissAltListener reviewDismissAltListener = new ReviewDismissAltListener(dialog2);
            Objects.requireNonNull(flowTask);
            flowTask.c(f.i.b.f.a.h.e_2.a, reviewDismissAltListener);
            return;
        }
        dialog2.dismiss();
    }

    public RatingReviewFallbackListener(HomeActivity homeActivity, Dialog dialog2) {
        this.activity = homeActivity;
        this.dialog = dialog2;
    }
}

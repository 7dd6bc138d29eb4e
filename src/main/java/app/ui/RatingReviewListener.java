package app.ui;

import android.app.Dialog;

import com.google.android.play.core.review.ReviewInfo;
import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;

import java.util.Objects;

/**
 * When the review-info request succeeds, this launches the review flow; otherwise it closes the
 * dialog at once.
 */
public final class RatingReviewListener implements f.i.b.f.a.h.a {
    public final HomeActivity activity;
    public final Dialog dialog;

    @Override // f.i.b.f.a.h.a
    public final void a(f.i.b.f.a.h.r task) {
        HomeActivity homeActivity = activity;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(homeActivity);
        if (task.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.f();
            // The info is kept on the activity and used to launch the flow. The dialog closes only
            // when that flow task succeeds.
            homeActivity.reviewInfo = reviewInfo;
            f.i.b.f.a.h.r flowTask = homeActivity.reviewManager.a(homeActivity, reviewInfo);
            ReviewDismissListener reviewDismissListener = new ReviewDismissListener(dialog2);
            Objects.requireNonNull(flowTask);
            flowTask.c(f.i.b.f.a.h.e_2.a, reviewDismissListener);
            return;
        }
        dialog2.dismiss();
    }

    public RatingReviewListener(HomeActivity homeActivity, Dialog dialog2) {
        this.activity = homeActivity;
        this.dialog = dialog2;
    }
}

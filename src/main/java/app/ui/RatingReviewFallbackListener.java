package app.ui;

import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import java.util.Objects;

/**
 * Completion handler for a Play in-app review request: on success it stores the ReviewInfo on the
 * home activity, launches the review flow and dismisses the dialog once the flow task succeeds; on
 * failure it dismisses the dialog at once.
 */
public final class RatingReviewFallbackListener implements OnCompleteListener {
    public final HomeNewActivity activity;
    public final Dialog dialog;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        HomeNewActivity homeActivity = activity;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(homeActivity);
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            homeActivity.reviewInfo = reviewInfo;
            // Uses the reviewManager field the submit handler assigned just before requesting, so
            // that field must be set before this runs.
            Task flowTask = homeActivity.reviewManager.launchReviewFlow(homeActivity, reviewInfo);
            ReviewDismissAltListener reviewDismissAltListener = new ReviewDismissAltListener(dialog2);
            Objects.requireNonNull(flowTask);
            // The dismissal runs on the main thread because it touches the dialog's views.
            flowTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reviewDismissAltListener);
            return;
        }
        dialog2.dismiss();
    }

    public RatingReviewFallbackListener(HomeNewActivity homeActivity, Dialog dialog2) {
        this.activity = homeActivity;
        this.dialog = dialog2;
    }
}

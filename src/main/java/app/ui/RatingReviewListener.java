package app.ui;

import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import java.util.Objects;

/**
 * Completion handler for the review request made by RatingSubmitListener: a successful request
 * saves the ReviewInfo, launches the review flow and dismisses the dialog when that flow succeeds;
 * a failed request dismisses it immediately.
 */
public final class RatingReviewListener implements OnCompleteListener {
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
            // Relies on reviewManager having been assigned on the activity before the request was
            // made.
            Task flowTask = homeActivity.reviewManager.launchReviewFlow(homeActivity, reviewInfo);
            ReviewDismissListener reviewDismissListener = new ReviewDismissListener(dialog2);
            Objects.requireNonNull(flowTask);
            // Registered on the main thread executor since dismissing a dialog must happen on the
            // UI thread.
            flowTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, reviewDismissListener);
            return;
        }
        dialog2.dismiss();
    }

    public RatingReviewListener(HomeNewActivity homeActivity, Dialog dialog2) {
        this.activity = homeActivity;
        this.dialog = dialog2;
    }
}

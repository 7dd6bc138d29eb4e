/*
 * Receives the result of the Play in-app review request started by FeedbackRatingListener. On
 * success it stores the ReviewInfo on the activity and launches the review flow with it. On
 * failure it dismisses the dialog and closes the app.
 */
package app.metal.home;

import android.app.Dialog;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final HomeNewActivity activity;
    public final Dialog dialog;

    // Launches the review flow when the request succeeded, otherwise closes the app.
    @Override
    public final void onComplete(Task task) {
        HomeNewActivity activity = this.activity;
        Dialog dialog = this.dialog;
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful is true, because on a failed task it would
            // throw.
            ReviewInfo info = activity.reviewInfo = (ReviewInfo) task.getResult();
            // activity.reviewManager must already be set, and FeedbackRatingListener sets it
            // before requesting the flow.
            Task launchTask = activity.reviewManager.launchReviewFlow(activity, info);
            ReviewSuccessListener listener = new ReviewSuccessListener(activity, dialog);
            // The success listener runs on the main thread, so dismissing the dialog and finishing
            // the activity happen on the UI thread.
            launchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        } else {
            dialog.dismiss();
            activity.finishAffinity();
        }
    }

    public ReviewCompleteListener(HomeNewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}

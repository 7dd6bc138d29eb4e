package app.ui;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for the review flow that dismisses the rating dialog it holds; it runs only
 * when that flow task succeeds.
 */
public final class ReviewDismissListener implements OnSuccessListener {
    public final Dialog dialog;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        dialog.dismiss();
    }

    public ReviewDismissListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}

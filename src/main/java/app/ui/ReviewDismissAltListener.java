package app.ui;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener for the review flow that dismisses the rating dialog given at construction; it
 * is only called when the flow task succeeds.
 */
public final class ReviewDismissAltListener implements OnSuccessListener {
    public final Dialog dialog;

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        dialog.dismiss();
    }

    public ReviewDismissAltListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}

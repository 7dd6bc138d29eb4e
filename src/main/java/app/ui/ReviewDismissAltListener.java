package app.ui;

import android.app.Dialog;

import com.google.android.gms.tasks.OnSuccessListener;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public final class ReviewDismissAltListener implements OnSuccessListener {
    public final Dialog dialog;

    /**
     * Closes the rating dialog once the review flow task reports success.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = HomeNewActivity.requestCode;
        dialog.dismiss();
    }

    public ReviewDismissAltListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}

package app.ui;

import android.app.Dialog;

import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;

public final class ReviewDismissListener implements f.i.b.f.a.h.c_2 {
    public final Dialog dialog;

    /**
     * Runs when the review flow task succeeds and closes the rating dialog.
     */
    @Override // f.i.b.f.a.h.c_2
    public final void onSuccess(Object obj) {
        int i = HomeActivity.requestCode;
        dialog.dismiss();
    }

    public ReviewDismissListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}

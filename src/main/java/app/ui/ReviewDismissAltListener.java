package app.ui;

import android.app.Dialog;

import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;

public final class ReviewDismissAltListener implements f.i.b.f.a.h.c_2 {
    public final Dialog dialog;

    /**
     * Closes the rating dialog once the review flow task reports success.
     */
    @Override // f.i.b.f.a.h.c_2
    public final void onSuccess(Object obj) {
        int i = HomeActivity.requestCode;
        dialog.dismiss();
    }

    public ReviewDismissAltListener(Dialog dialog2) {
        this.dialog = dialog2;
    }
}

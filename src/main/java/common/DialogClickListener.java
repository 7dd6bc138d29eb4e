package common;

import android.app.Dialog;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.detector.GoldDetectorActivity;
import com.gartavo.detector.metaldetector.metalscanner.detector.MetalDetectorActivity;

/**
 * OK of the not-supported dialog: closes it and lets the screen show it again later
 * (3: the gold detector, 4: the metal detector).
 */
public class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int which;

    public DialogClickListener(Dialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (which == 3) {
            GoldDetectorActivity.unsupportedDialogShown = false;
        } else if (which == 4) {
            MetalDetectorActivity.unsupportedDialogShown = false;
        }
    }
}

package listeners;

import android.content.DialogInterface;

import com.gartavo.detector.metaldetector.metalscanner.detector.GoldDetectorActivity;
import com.gartavo.detector.metaldetector.metalscanner.detector.MetalDetectorActivity;

/**
 * Clears the not-supported flag of the screen whose dialog closed (0: the gold detector, 1: the
 * metal detector).
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int which;

    public DialogCancelListener(int which) {
        this.which = which;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (which == 0) {
            GoldDetectorActivity.unsupportedDialogShown = false;
        } else if (which == 1) {
            MetalDetectorActivity.unsupportedDialogShown = false;
        }
    }
}

/*
 * Click handler that dismisses the single dialog given at construction; the rating dialog uses it
 * for its "not now" text.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(HomeNewActivity homeActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

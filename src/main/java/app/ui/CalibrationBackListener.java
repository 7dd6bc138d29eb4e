/*
 * Click handler that forwards a tap to CalibrationActivity's back handling, so an on-screen back
 * button behaves exactly like pressing the system back key.
 */
package app.ui;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.CalibrationActivity;

public final class CalibrationBackListener implements View.OnClickListener {
    public final CalibrationActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public CalibrationBackListener(CalibrationActivity calibrationActivity) {
        this.activity = calibrationActivity;
    }
}

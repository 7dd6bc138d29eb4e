/*
 * Click handler that forwards a tap to MainActivity's back handling, so an on-screen back button
 * acts like the system back key.
 */
package app.ui;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.MainActivity;

public final class MainBackListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public MainBackListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

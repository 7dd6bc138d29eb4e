/*
 * Click handler that forwards a tap to AboutActivity's back handling, so an on-screen back button
 * behaves like the system back key.
 */
package app.ui;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.AboutActivity;

public final class AboutBackListener implements View.OnClickListener {
    public final AboutActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public AboutBackListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}

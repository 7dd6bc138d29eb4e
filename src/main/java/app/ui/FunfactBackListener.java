/*
 * Click handler that forwards a tap to FunfactActivity's back handling, so an on-screen back
 * button acts the same as the system back key.
 */
package app.ui;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.FunfactActivity;

public final class FunfactBackListener implements View.OnClickListener {
    public final FunfactActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public FunfactBackListener(FunfactActivity funfactActivity) {
        this.activity = funfactActivity;
    }
}

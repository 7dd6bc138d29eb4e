package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.AboutActivity;
import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;

import java.util.Objects;

/**
 * Opens AboutActivity over the home screen; HomeActivity is not finished, so back returns to it.
 */
public final class OpenAboutListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity homeActivity = activity;
        Objects.requireNonNull(homeActivity);
        homeActivity.startActivity(new Intent(homeActivity, AboutActivity.class));
    }

    public OpenAboutListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}

package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.AboutActivity;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import java.util.Objects;

/**
 * Opens AboutActivity over the home screen; HomeNewActivity is not finished, so back returns to it.
 */
public final class OpenAboutListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        Objects.requireNonNull(homeActivity);
        homeActivity.startActivity(new Intent(homeActivity, AboutActivity.class));
    }

    public OpenAboutListener(HomeNewActivity homeActivity) {
        this.activity = homeActivity;
    }
}

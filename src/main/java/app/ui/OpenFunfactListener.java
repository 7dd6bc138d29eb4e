package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.FunfactActivity;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import java.util.Objects;

/**
 * Opens FunfactActivity over the home screen; HomeNewActivity is not finished, so back returns to it.
 */
public final class OpenFunfactListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        Objects.requireNonNull(homeActivity);
        homeActivity.startActivity(new Intent(homeActivity, FunfactActivity.class));
    }

    public OpenFunfactListener(HomeNewActivity homeActivity) {
        this.activity = homeActivity;
    }
}

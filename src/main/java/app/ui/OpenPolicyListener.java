package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.PolicyActivity;

import java.util.Objects;

/**
 * Opens PolicyActivity over the home screen; HomeNewActivity is not finished, so back returns to it.
 */
public final class OpenPolicyListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeNewActivity homeActivity = activity;
        Objects.requireNonNull(homeActivity);
        homeActivity.startActivity(new Intent(homeActivity, PolicyActivity.class));
    }

    public OpenPolicyListener(HomeNewActivity homeActivity) {
        this.activity = homeActivity;
    }
}

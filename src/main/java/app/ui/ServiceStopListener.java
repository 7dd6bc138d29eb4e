package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.HomeActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;

public class ServiceStopListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ServiceStopListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // Vib_service is stopped first, then finishAffinity closes this activity and the ones
        // below it with the same affinity.
        homeActivity.stopService(new Intent(homeActivity.getBaseContext(), Vib_service.class));
        homeActivity.finishAffinity();
    }
}

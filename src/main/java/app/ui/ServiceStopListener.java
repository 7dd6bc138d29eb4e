/*
 * Click handler that stops the Vib_service service and then closes the home screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;

public class ServiceStopListener implements View.OnClickListener {
    public final HomeNewActivity activity;

    public ServiceStopListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HomeNewActivity homeActivity = this.activity;
        homeActivity.stopService(new Intent(homeActivity.getBaseContext(), Vib_service.class));
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        homeActivity.finishAffinity();
    }
}

/*
 * Click handler that stops Vib_service and then closes the app's task stack via finishAffinity.
 */
package app.metal.home;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

public class StopServiceExitListener implements View.OnClickListener{
    public final HomeNewActivity activity;

    public StopServiceExitListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The explicit Intent names the service class, so stopService targets only that service.
        // It has no effect if that service is not running.
        Intent serviceIntent = new Intent(activity.getBaseContext(), Vib_service.class);
        activity.stopService(serviceIntent);

        // The service is stopped first because a started service keeps running after its
        // activities finish.
        activity.finishAffinity();
    }
}

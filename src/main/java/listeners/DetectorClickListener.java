/*
 * Handles one click on a detector screen, choosing the action by the code fixed at construction.
 * Codes 0 and 1 start the calibration or settings screen, and 4 goes back. Codes 2 and 3 read a
 * stored toggle, write its inverse and then ask the screen to redraw its toggle icons. Any other
 * code does nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.CalibrationActivity;
import com.gartavo.detector.metaldetector.metalscanner.SettingActivity;

import common.BaseActivity;
import app.ui.StoredSettings;

/**
 * Clicks of a detector screen: 0 info, 1 settings, 2 vibration, 3 sound, 4 back.
 */
public class DetectorClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int which;

    public DetectorClickListener(BaseActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                activity.startActivity(new Intent(activity, CalibrationActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 2:
                // SharedPreferences apply updates memory at once, so the icon refresh that follows
                // already reads the flipped value.
                StoredSettings.setVibrationOn(activity, !StoredSettings.isVibrationOn(activity));
                // The base updateToggleIcons is empty; only a detector screen that overrides it
                // shows the change.
                activity.updateToggleIcons();
                break;
            case 3:
                StoredSettings.setSoundMuted(activity, !StoredSettings.isSoundMuted(activity));
                activity.updateToggleIcons();
                break;
            case 4:
                activity.onBackPressed();
                break;
        }
    }
}

/*
 * Switch handler for AlarmTriggerSheet. It flips key_alarm_trigger_state and brings the value row,
 * the switch icon and the shared progress into line with the new state.
 */
package app.ui.sheets;

import android.view.View;

import app.viewmodel.ProgressViewModel;

import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.StoredSettings;

public class AlarmToggleListener implements View.OnClickListener {
    public final AlarmTriggerSheet sheet;

    public AlarmToggleListener(AlarmTriggerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        AlarmTriggerSheet alarmTriggerSheet = this.sheet;

        // The stored flag, not the icon shown, decides which way to toggle.
        if (StoredSettings.getBoolean(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state")) {
            alarmTriggerSheet.valueContainer.setVisibility(View.GONE);
            alarmTriggerSheet.switchIcon.setImageResource(R.drawable.ic_switch_off);
            StoredSettings.putBoolean(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state", false);
            // Turning off resets progress to ProgressViewModel.defaultProgress but keeps the
            // stored value, so that value comes back when the switch is turned on again.
            alarmTriggerSheet.viewModel.setProgress(ProgressViewModel.defaultProgress);
        } else {
            alarmTriggerSheet.valueContainer.setVisibility(View.VISIBLE);
            alarmTriggerSheet.switchIcon.setImageResource(R.drawable.ic_switch_on);
            StoredSettings.putBoolean(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state", true);
            int value = StoredSettings.getInt(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_value");
            // A negative stored value, for example -1, counts as unset and leaves progress
            // unchanged.
            if (value >= 0) {
                alarmTriggerSheet.viewModel.setProgress(value);
            }
        }
    }
}

package app.ui.sheets;

import android.view.View;

import app.viewmodel.ProgressViewModel;

import com.gartavo.detector.metaldetector.metalscanner.R;

import f.i.b.e.b.b_2;

public class AlarmToggleListener implements View.OnClickListener {
    public final AlarmTriggerSheet sheet;

    public AlarmToggleListener(AlarmTriggerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        AlarmTriggerSheet alarmTriggerSheet = this.sheet;

        // Each tap flips key_alarm_trigger_state. Turning it off hides the value row and resets
        // progress to ProgressViewModel.defaultProgress.
        if (b_2.U1(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state")) {
            alarmTriggerSheet.valueContainer.setVisibility(View.GONE);
            alarmTriggerSheet.switchIcon.setImageResource(R.drawable.ic_switch_off);
            b_2.U2(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state", Boolean.FALSE);
            alarmTriggerSheet.viewModel.setProgress(ProgressViewModel.defaultProgress);
        } else {
            alarmTriggerSheet.valueContainer.setVisibility(View.VISIBLE);
            alarmTriggerSheet.switchIcon.setImageResource(R.drawable.ic_switch_on);
            b_2.U2(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_state", Boolean.TRUE);
            int value = b_2.V1(alarmTriggerSheet.requireActivity(), "key_alarm_trigger_value");
            // A negative saved value counts as unset, so turning on leaves the current progress
            // unchanged.
            if (value >= 0) {
                alarmTriggerSheet.viewModel.setProgress(value);
            }
        }
    }
}

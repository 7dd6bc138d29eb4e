/*
 * Save handler for AlarmTriggerSheet. It parses the typed trigger value, pushes it into the shared
 * progress view model, stores it under key_alarm_trigger_value, logs it, and then dismisses the
 * sheet.
 */
package app.ui.sheets;

import android.view.View;

import app.ui.PrefUtils;

import app.ui.StoredSettings;

public class AlarmSaveListener implements View.OnClickListener {
    public final AlarmTriggerSheet sheet;

    public AlarmSaveListener(AlarmTriggerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        AlarmTriggerSheet alarmTriggerSheet = this.sheet;

        String valueText = alarmTriggerSheet.valueInput.getText().toString();
        // An empty field keeps the previous value and just dismisses; non-numeric or
        // out-of-int-range text, e.g. "99999999999", is rejected the same way.
        if (!valueText.isEmpty()) {
            try {
                // parseInt accepts negatives, so "-5" is saved, but AlarmTriggerSheet and
                // AlarmToggleListener treat a negative stored value as unset.
                int value = Integer.parseInt(valueText);
                alarmTriggerSheet.viewModel.setProgress(value);
                StoredSettings.putInt(alarmTriggerSheet.requireContext(), "key_alarm_trigger_value", value);
                PrefUtils.logEventWithParams(alarmTriggerSheet.requireActivity(), "settings_set_alarm_trigger", "value", String.valueOf(value));
            } catch (NumberFormatException e) {
            }
        }

        // The sheet is dismissed in every case, including when the text is empty or invalid.
        alarmTriggerSheet.dismiss();
    }
}

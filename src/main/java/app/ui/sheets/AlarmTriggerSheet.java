/*
 * Bottom sheet for the alarm trigger: an on/off switch icon and, while on, an editable trigger
 * value. onCreate gets the view model before onCreateView reads it. The save and toggle listeners
 * receive this sheet and use its public view fields, so those fields must be assigned before the
 * listeners can be clicked. Both the on/off state and the value are kept in StoredSettings under
 * key_alarm_trigger_state and key_alarm_trigger_value.
 */
package app.ui.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.viewmodel.ProgressViewModel;

import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;

import app.ui.StoredSettings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AlarmTriggerSheet extends BottomSheetDialogFragment {
    /**
     * Row that holds the value input; it is shown only while the trigger is on.
     */
    public LinearLayout valueContainer;
    public ImageView switchIcon;
    public ProgressViewModel viewModel;
    public EditText valueInput;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the ProgressViewModel held by MyApp.triggerViewModel, so setProgress calls from this
        // sheet change application-wide state, not a per-sheet copy.
        this.viewModel = ((MyApp) this.requireActivity().getApplication()).triggerViewModel;
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        StoredSettings.applyLanguage(this.requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alarm_trigger_bottom_sheet_dialog_layout, container, false);

        switchIcon = view.findViewById(R.id.iv_alarm_trigger);
        saveButton = view.findViewById(R.id.save_button);
        valueInput = view.findViewById(R.id.edt_alarm_trigger_value);
        valueContainer = view.findViewById(R.id.ll_change_trigger_value);
        saveButton.setOnClickListener(new AlarmSaveListener(this));

        // A non-negative stored value wins; otherwise the field shows the view model's current
        // progress instead.
        int triggerValue = StoredSettings.getInt(this.requireActivity(), "key_alarm_trigger_value");
        if (triggerValue >= 0) {
            valueInput.setText(String.valueOf(triggerValue));
        } else {
            valueInput.setText(String.valueOf(viewModel.getProgress().getValue()));
        }

        // The initial visibility and icon follow the stored flag; after that, AlarmToggleListener
        // keeps them in step.
        boolean isTriggered = StoredSettings.getBoolean(this.requireActivity(), "key_alarm_trigger_state");
        if (!isTriggered) {
            valueContainer.setVisibility(View.GONE);
            switchIcon.setImageResource(R.drawable.ic_switch_off);
        } else {
            valueContainer.setVisibility(View.VISIBLE);
            switchIcon.setImageResource(R.drawable.ic_switch_on);
        }

        switchIcon.setOnClickListener(new AlarmToggleListener(this));
        return view;
    }
}

/*
 * Drives the detector home screen: it binds the views, sets up a live line chart with a fixed
 * 0–290 scale, and wires toggles for vibration, sound and orientation backed by stored settings
 * and application-wide view models. While resumed it listens for readings broadcast inside the app
 * and keeps a service running, and onPause undoes both, so the two methods must stay paired. Each
 * reading updates the number, the x/y/z text, the progress bar and the chart, and is compared with
 * a threshold from the shared progress view model to show or hide the detected message. A static
 * flag keeps the unsupported-sensor dialog from showing twice across instances.
 */
package app.metal.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.gartavo.detector.metaldetector.metalscanner.CalibrationActivity;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.SettingActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;

import app.ui.PrefUtils;
import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.FlagViewModel;
import app.viewmodel.ProgressViewModel;
import app.viewmodel.ToggleViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.ui.StoredSettings;

public class MetalDetectorFragment extends Fragment {

    /**
     * Cleared by the scroll listener once a gesture moves more than 5 px and reset on each
     * ACTION_DOWN; ACTION_UP flips the scroll toggle only while it is still true.
     */
    public boolean tapAllowed = true;
    public ColorLiveViewModel backgroundViewModel;
    public ImageView chartBackground;
    public ImageView metalInformingBackground, metalIndexMonitorBackground;
    public ImageView soundIcon, vibrateIcon, infoButton, settingButton, orientationButton;
    public TextView soundText, vibrateText, doneText, xyzText, valueText;
    public LinearLayout vibrateLayout, soundLayout;
    public ProgressBar progressBar;
    public LineChart lineChart;
    public LineData chartData;
    public NestedScrollView nestedScrollView;
    public IntentFilter filter;
    public MagnetometerReceiver magnetometerReceiver;
    /**
     * Static, so all instances share it; it is set on the first reading at or above the threshold
     * and never cleared in this class, so the detection events are logged once while the class
     * stays loaded.
     */
    public static boolean metalDetected = false;
    public ToggleViewModel scrollViewModel;
    public FlagViewModel orientationViewModel;
    /**
     * Static guard shared across instances, so a recreated fragment does not stack a second
     * dialog; it is set on show and cleared on dismiss, cancel, OK and onDestroy.
     */
    public static boolean dialogShown = false;
    public Dialog unsupportedDialog;

    public SensorManager sensorManager;
    public ProgressViewModel progressViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the application object in onCreate, so the threshold the receiver compares
        // against is one app-wide instance that survives view recreation.
        progressViewModel = ((MyApp) requireActivity().getApplication()).triggerViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_metal_detector, container, false);

        orientationViewModel = ((MyApp) requireActivity().getApplication()).orientationViewModel;
        scrollViewModel = ((MyApp) requireActivity().getApplication()).bottomBarViewModel;

        valueText = rootView.findViewById(R.id.tv_value);
        progressBar = rootView.findViewById(R.id.progress_circular);

        lineChart = rootView.findViewById(R.id.chart);
        infoButton = rootView.findViewById(R.id.ic_info);
        settingButton = rootView.findViewById(R.id.ic_setting);
        vibrateLayout = rootView.findViewById(R.id.ll_vibrate);
        soundLayout = rootView.findViewById(R.id.ll_sound);
        vibrateIcon = rootView.findViewById(R.id.iv_vibrate_main);
        soundIcon = rootView.findViewById(R.id.iv_sound_main);
        orientationButton = rootView.findViewById(R.id.ic_change_orientation);
        vibrateText = rootView.findViewById(R.id.tv_vibrate);
        soundText = rootView.findViewById(R.id.tv_sound);
        doneText = rootView.findViewById(R.id.tv_done);
        xyzText = rootView.findViewById(R.id.tv_xyz);

        try {
            nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
        } catch (Exception e) {
        }

        // A vertical gradient one text line high, repeating, shades every line of the detected
        // message from the first green at its top to the second at its bottom; it is applied
        // through the paint's shader, not the text color.
        final LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                0,
                doneText.getLineHeight(),
                Color.parseColor("#1BE9C4"),
                Color.parseColor("#13EB4F"),
                Shader.TileMode.REPEAT
        );
        doneText.getPaint().setShader(linearGradient);
        // Fades from invisible to opaque in 50 ms, reverses and repeats forever after a 20 ms
        // offset, so the message blinks about ten times a second while visible.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        doneText.startAnimation(animation);

        metalInformingBackground = rootView.findViewById(R.id.metal_informing_box_background);
        metalIndexMonitorBackground = rootView.findViewById(R.id.metal_index_monitor_background);
        chartBackground = rootView.findViewById(R.id.chart_background);

        // Marquee scrolling runs only on a single-line view that is selected; a repeat limit of -1
        // keeps overlong labels scrolling indefinitely.
        vibrateText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        vibrateText.setSingleLine(true);
        vibrateText.setMarqueeRepeatLimit(-1);
        vibrateText.setSelected(true);
        soundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        soundText.setSingleLine(true);
        soundText.setMarqueeRepeatLimit(-1);
        soundText.setSelected(true);

        Typeface type = ResourcesCompat.getFont(getContext(), R.font.digital);

        lineChart.getDescription().setEnabled(false);
        // Touch, drag, scale and pinch are all off, so the chart only displays and cannot be
        // panned away from the newest reading.
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        // An empty LineData is installed up front so addEntry always finds non-null data; the
        // single dataset is created lazily on the first reading.
        LineData data = new LineData();
        data.setValueTextColor(Color.YELLOW);
        lineChart.setData(data);
        YAxis leftAxis = lineChart.getAxisLeft();
        // The fixed 0–290 range keeps the scale steady instead of rescaling to each new maximum; a
        // reading above 290 does not widen the axis.
        leftAxis.setAxisMaximum(290);
        leftAxis.setAxisMinimum(0);
        lineChart.getAxisLeft().setTextColor(getResources().getColor(R.color.white));
        lineChart.getAxisLeft().setTypeface(type);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.setBackgroundColor(0);

        // Syncs the vibrate and sound icons and labels with the stored settings before any click
        // can change them; onResume repeats this.
        refreshToggleStates();

        backgroundViewModel = ((MyApp) requireActivity().getApplication()).themeViewModel;
        // Registered only after the three background views are bound, since BackgroundObserver
        // writes to them; the view lifecycle owner stops delivery once the view is destroyed.
        backgroundViewModel.getColorState().observe(getViewLifecycleOwner(), new BackgroundObserver(this));

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The banner reload is requested only when a HomeNewActivity hosts the fragment
                // and its banner manager exists; the settings and orientation handlers use the
                // same guard.
                if (requireActivity() instanceof HomeNewActivity) {
                    if (((HomeNewActivity) requireActivity()).bannerManager != null) {
                        ((HomeNewActivity) requireActivity()).bannerManager.setReloadAds();
                    }
                }
                startActivity(new Intent(getContext(), CalibrationActivity.class));

                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (requireActivity() instanceof HomeNewActivity) {
                    if (((HomeNewActivity) requireActivity()).bannerManager != null) {
                        ((HomeNewActivity) requireActivity()).bannerManager.setReloadAds();
                    }
                }
                startActivity(new Intent(getContext(), SettingActivity.class));
                requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        // Built once per view here but registered only in onResume and unregistered in onPause, so
        // broadcasts reach the receiver only while the fragment is resumed.
        filter = new IntentFilter();
        magnetometerReceiver = new MagnetometerReceiver();
        filter.addAction("com.gartavo.detector.metaldetector.metalscanner.ACTION_Magnetometer");


        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // With a magnetic field sensor only a log line is written; without one, a not-supported
        // dialog is built.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            Log.e("uuuu", "uuuuu");
        } else {

            Dialog dialog = new Dialog(getContext());
            @SuppressLint("InflateParams")
            View sheetNoInternet = LayoutInflater.from(getContext()).inflate(R.layout.dialog_not_support, null, false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(sheetNoInternet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Uses 80% of the screen width, truncated: a 1080 px screen gives an 864 px dialog,
            // and the height wraps its content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout btn_ok = sheetNoInternet.findViewById(R.id.btn_ok);
            // Dismiss, cancel and the OK button all clear dialogShown, so however the dialog
            // closes, a later instance may show it again.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogShown = false;
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogShown = false;
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dialogShown = false;
                }
            });

            // Shows the dialog only if no other instance has one open; otherwise the fresh dialog
            // is dropped and unsupportedDialog stays null.
            if (dialogShown == false) {
                dialog.show();
                dialogShown = true;
                unsupportedDialog = dialog;
            }

        }

        vibrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the stored vibration setting, then updates icon, label and analytics to
                // the new state; refreshToggleStates must use the same mapping.
                if (StoredSettings.isVibrationOn(getContext())) {
                    StoredSettings.setVibrationOn(getContext(), false);
                    vibrateIcon.setImageResource(R.drawable.vibrate_main_off);
                    vibrateText.setText(R.string.Vibrate_off);

                    PrefUtils.logEvent(getContext(), "home_disable_vibration");

                } else {
                    StoredSettings.setVibrationOn(getContext(), true);
                    vibrateIcon.setImageResource(R.drawable.vibrate_main);
                    vibrateText.setText(R.string.vibrate_on);
                    PrefUtils.logEvent(getContext(), "home_enable_vibration");

                }
            }
        });

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound mapping is the reverse of vibrate: when the sound is muted, the click
                // unmutes it and shows the sound-on icon. refreshToggleStates must keep the same
                // mapping.
                if (StoredSettings.isSoundMuted(getContext())) {
                    StoredSettings.setSoundMuted(getContext(), false);
                    soundIcon.setImageResource(R.drawable.sound_main);
                    soundText.setText(R.string.Sound_on);
                    PrefUtils.logEvent(getContext(), "home_enable_alert_sound");
                } else {
                    StoredSettings.setSoundMuted(getContext(), true);
                    soundIcon.setImageResource(R.drawable.sound_main_off);
                    soundText.setText(R.string.sound_off);
                    PrefUtils.logEvent(getContext(), "home_disable_alert_sound");
                }
            }
        });

        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared orientation flag, persists it under key_land_scape_mode and
                // logs it; the rotation itself happens in the observer registered below.
                FlagViewModel toggleViewModel = orientationViewModel;
                // Portrait by default until a value has been set
                if (toggleViewModel.enabled == null) {
                    (toggleViewModel.enabled = new MutableLiveData<>()).setValue(Boolean.FALSE);
                }
                // Negating the current value picks the target: FALSE (portrait) gives landscape =
                // true, and a second tap returns to portrait.
                boolean landscape = !toggleViewModel.enabled.getValue();
                orientationViewModel.setEnabled(landscape);
                if (requireActivity() instanceof HomeNewActivity) {
                    if (((HomeNewActivity) requireActivity()).bannerManager != null) {
                        ((HomeNewActivity) requireActivity()).bannerManager.setReloadAds();
                    }
                }
                StoredSettings.putBoolean(requireActivity(), "key_land_scape_mode", landscape);

                if (landscape) {
                    PrefUtils.logEvent(requireActivity(), "home_rotate_landscape");
                } else {
                    PrefUtils.logEvent(requireActivity(), "home_rotate_portrait");
                }
            }
        });

        // Observing needs enabled to exist first, so it starts as portrait (FALSE) when unset.
        FlagViewModel toggleViewModel = orientationViewModel;
        if (toggleViewModel.enabled == null) {
            (toggleViewModel.enabled = new MutableLiveData<>()).setValue(Boolean.FALSE);
        }
        // LiveData delivers its current value to a newly started observer, so the stored
        // orientation is reapplied each time the view is created; portrait also forces the scroll
        // toggle back to true.
        toggleViewModel.enabled.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLandscape) {
                if (isLandscape) {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    scrollViewModel.setEnabled(true);
                }
            }
        });

        // Tap-to-toggle is wired only when the scroll view exists and the current configuration is
        // landscape; otherwise it keeps default touch handling.
        if (nestedScrollView != null) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Khi tay đè xuống
                nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consuming ACTION_DOWN makes this listener receive the rest of the
                        // gesture; ACTION_UP flips the toggle only if no scroll cleared
                        // tapAllowed, and every other event falls through.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            tapAllowed = true; // Khởi tạo cho phép tap khi tay chạm xuống
                            return true;   // return true to consume the event
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (tapAllowed) {
                                ToggleViewModel flagViewModel = scrollViewModel;
                                // An unset toggle counts as TRUE, so the first tap turns it off.
                                if (flagViewModel.enabled == null) {
                                    (flagViewModel.enabled = new MutableLiveData<>()).setValue(Boolean.TRUE);
                                }
                                flagViewModel.setEnabled(!flagViewModel.enabled.getValue());
                            }
                        }
                        return false; // return false to allow the event to propagate
                    }
                });

                // có thao cuộn thì không dc tap
                nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // A move of more than 5 px on either axis counts as a scroll: scrollY
                        // going from 100 to 108 blocks the tap, while 100 to 104 does not.
                        if (Math.abs(oldScrollX - scrollX) > 5 || Math.abs(oldScrollY - scrollY) > 5) {
                            tapAllowed = false; // User is scrolling, disallow tap
                        }
                    }
                });
            }
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flag outlives this instance; the dialog closes with it, and clearing the
        // flag lets a later instance show the dialog again.
        if (unsupportedDialog != null) {
            unsupportedDialog.dismiss();
        }
        dialogShown = false;
    }

    @Override
    public void onPause() {

        // Undoes exactly what onResume did; the receiver must be registered here, since
        // unregistering one that is not registered throws IllegalArgumentException.
        getContext().unregisterReceiver(magnetometerReceiver);
        getContext().stopService(new Intent(getContext(), Vib_service.class));

        super.onPause();
    }

    @Override
    public void onResume() {

        // From API 33, RECEIVER_NOT_EXPORTED stops the receiver from taking broadcasts sent by
        // other apps; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(magnetometerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(magnetometerReceiver, filter);
        }

        // Paired with the stopService call in onPause, so Vib_service runs only while this
        // fragment is resumed.
        getContext().startService(new Intent(getContext(), Vib_service.class));

        refreshToggleStates();

        super.onResume();
    }

    /**
     * Reads each stored setting, writes the same value back, and shows the matching icon and
     * label; sound is stored as muted, so true means the off icon, the reverse of vibration.
     */
    public final void refreshToggleStates() {
        if (StoredSettings.isVibrationOn(getContext())) {
            StoredSettings.setVibrationOn(getContext(), true);
            vibrateIcon.setImageResource(R.drawable.vibrate_main);
            vibrateText.setText(getString(R.string.vibrate_on));
        } else {
            StoredSettings.setVibrationOn(getContext(), false);
            vibrateIcon.setImageResource(R.drawable.vibrate_main_off);
            vibrateText.setText(getString(R.string.Vibrate_off));
        }

        if (StoredSettings.isSoundMuted(getContext())) {
            StoredSettings.setSoundMuted(getContext(), true);
            soundIcon.setImageResource(R.drawable.sound_main_off);
            soundText.setText(getString(R.string.sound_off));
        } else {
            StoredSettings.setSoundMuted(getContext(), false);
            soundIcon.setImageResource(R.drawable.sound_main);
            soundText.setText(getString(R.string.Sound_on));
        }

    }

    /**
     * Turns one broadcast into a screen update: the extras value, x, y and z are read as strings,
     * and value must be a parseable number because it is parsed before the try block.
     */
    public class MagnetometerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String vector = intent.getStringExtra("value");
            String x = intent.getStringExtra("x");
            String y = intent.getStringExtra("y");
            String z = intent.getStringExtra("z");

            Double v = new Double(Double.parseDouble(vector));
            // intValue truncates toward zero, so 57.9 is shown as 57, and the same 57 drives the
            // progress bar, the chart and the threshold test.
            int i = v.intValue();
            valueText.setText( i + "");

            xyzText.setText("x=" + x + ", y=" + y + ", z=" + z);
            progressBar.setProgress(i);

            addEntry(i);
            try {
                // With a threshold of 60, a reading of 75 shows the blinking message and 40 clears
                // and hides it; a null threshold makes the unboxing throw, and the catch leaves
                // the message as it was.
                if (v.intValue() >= progressViewModel.getProgress().getValue()) {
                    doneText.setVisibility(View.VISIBLE);
                    doneText.setText(R.string.meta_deleted);
                    if (!metalDetected) {
                        PrefUtils.logEvent(getContext(), "home_metal_detected");
                        PrefUtils.logEvent(getContext(), "home_show_metal_chart");
                        metalDetected = true;
                    }
                } else {
                    doneText.setText("");
                }
                if (v.intValue() < progressViewModel.getProgress().getValue()) {
                    doneText.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Appends one reading at x equal to the dataset's current entry count, so points sit at 0, 1,
     * 2 and so on; entries are never removed, and the view shows at most 300, scrolled to the
     * newest.
     */
    private void addEntry(float vector) {

        chartData = lineChart.getData();

        if (chartData != null) {
            ILineDataSet set = chartData.getDataSetByIndex(0);
            if (set == null) {

                set = createSet();
                chartData.addDataSet(set);
                PrefUtils.logEvent(getContext(), "home_show_metal_chart");
            }
            chartData.addEntry(new Entry(set.getEntryCount(), vector), 0);
            // notifyDataSetChanged must come before the range and move calls so bounds include the
            // new entry; after 350 readings the view spans roughly x 50 to 350.
            lineChart.notifyDataSetChanged();
            lineChart.setVisibleXRangeMaximum(300);
            lineChart.moveViewToX(chartData.getEntryCount());
        }


    }

    /**
     * Builds the single dataset plotted against the fixed 0–290 left axis, with an empty entry
     * list, a very thin line and light cubic smoothing.
     */
    private LineDataSet createSet() {

        LineDataSet set = new LineDataSet(null, "Dynamic Data");

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(0.05f);
        set.setColor(getResources().getColor(R.color.chart));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.05f);
        return set;
    }
}

/*
 * Shows the metal-detecting screen: a fixed 0–290 line chart, a blinking label, vibrate and sound
 * toggles, and readings that arrive by broadcast. onCreate finds the views and styles the label
 * and the marquee texts. It then makes the chart display-only, requests a native ad, copies the
 * app config and gives this activity to the click listeners and the receiver. onResume registers
 * the receiver and starts Vib_service, and onPause unregisters and stops both, so the two calls
 * must stay paired. A missing magnetic field sensor brings up a not-supported dialog, limited by a
 * static flag that onDestroy resets.
 */
package com.gartavo.detector.metaldetector.metalscanner.detector;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.ActivityUtils;

import com.amazic.ads.service.AdmobApi;
import com.github.mikephil.charting.charts.LineChart;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;

import config.AppConfig;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import androidx.core.content.res.ResourcesCompat;

import common.BaseActivity;
import common.DialogClickListener;

import listeners.DialogCancelListener;
import listeners.DialogDismissListener;
import app.ui.StoredSettings;
import listeners.MetalDetectorClickListener;

public class MetalDetectorActivity extends BaseActivity {
    /**
     * Built in onCreate with this activity and the code 9. Registered on resume and unregistered
     * on pause, so it must exist before the first resume.
     */
    public ReadingsReceiver magnetometerReceiver;
    /**
     * One filter holding the magnetometer action, reused on every registration.
     */
    public IntentFilter receiverFilter;
    public ImageView infoIcon, settingIcon, backIcon;
    public FrameLayout bannerContainer, adContainer;

    public TextView valueText, vibrateText, soundText,doneText, xyzText;
    public LineData chartData;
    /**
     * Static, so the value is shared process-wide, not per instance.
     */
    public static boolean isScanningActive = false;

    public ImageView vibrateIcon, soundIcon;
    public LinearLayout vibrateLayout, soundLayout;
    public ProgressBar progressCircular;
    /**
     * Static and shared across instances. It is set once an instance shows the dialog and cleared
     * in onDestroy, so while one instance holds the dialog a second one skips it.
     */
    public static boolean unsupportedDialogShown = false;
    /**
     * Non-null only in the instance that showed the dialog, which onDestroy relies on before
     * dismissing.
     */
    public Dialog unsupportedDialog;

    public LineChart chart;
    /**
     * Taken from MyApp.appConfig during onCreate, after the ad request.
     */
    public AppConfig appConfig;
    // Syncs the vibrate and sound toggles with the stored settings
    public final void updateToggleIcons() {
        // Reads and rewrites each stored setting, then sets icon and label. It runs in onCreate
        // and every onResume, so changes made elsewhere appear on return.
        if (StoredSettings.isVibrationOn(this)) {
            StoredSettings.setVibrationOn(this, true);
            vibrateIcon.setImageResource(R.drawable.vibrate_main);
            vibrateText.setText(getString(R.string.vibrate_on));
        } else {
            StoredSettings.setVibrationOn(this, false);
            vibrateIcon.setImageResource(R.drawable.vibrate_main_off);
            vibrateText.setText(getString(R.string.Vibrate_off));
        }
        // The sound flag means muted, so true shows the off state, the inverse of the vibrate
        // check above.
        if (StoredSettings.isSoundMuted(this)) {
            StoredSettings.setSoundMuted(this, true);
            soundIcon.setImageResource(R.drawable.sound_main_off);
            soundText.setText(getString(R.string.sound_off));
        } else {
            StoredSettings.setSoundMuted(this, false);
            soundIcon.setImageResource(R.drawable.sound_main);
            soundText.setText(getString(R.string.Sound_on));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede the findViewById calls, which would return null before a layout is set.
        setContentView(R.layout.activity_metal_detector);

        valueText = findViewById(R.id.tv_value);
        progressCircular = findViewById(R.id.progress_circular);
        chart = findViewById(R.id.chart);
        infoIcon = findViewById(R.id.ic_info);
        backIcon = findViewById(R.id.ic_back);
        settingIcon = findViewById(R.id.ic_setting);

        vibrateLayout = findViewById(R.id.ll_vibrate);
        soundLayout = findViewById(R.id.ll_sound);
        vibrateIcon = findViewById(R.id.iv_vibrate_main);
        soundIcon = findViewById(R.id.iv_sound_main);
        ImageView changeOrientationIcon = findViewById(R.id.ic_change_orientation);
        vibrateText = findViewById(R.id.tv_vibrate);
        soundText = findViewById(R.id.tv_sound);
        doneText = findViewById(R.id.tv_done);
        xyzText = findViewById(R.id.tv_xyz);
        bannerContainer= findViewById(R.id.banner_container_view);
        adContainer=findViewById(R.id.fr_ads);
        // A vertical gradient over one line height that repeats, so each line of the label is
        // coloured the same way.
        Shader textShader = new LinearGradient(0, 0, 0, doneText.getLineHeight(),
                Color.parseColor("#1BE9C4"), Color.parseColor("#13EB4F"),
                Shader.TileMode.REPEAT);
        doneText.getPaint().setShader(textShader);

        // Alpha goes 0 to 1 in 50 ms, then reverses, indefinitely. A full on-off cycle lasts about
        // 100 ms, giving a fast blink.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        doneText.startAnimation(animation);

        // A marquee needs a single line and the selected state, and -1 repeats it without limit.
        // Scrolling only happens when the text overflows.
        vibrateText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        vibrateText.setSingleLine(true);
        vibrateText.setMarqueeRepeatLimit(-1);
        vibrateText.setSelected(true);

        soundText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        soundText.setSingleLine(true);
        soundText.setMarqueeRepeatLimit(-1);
        soundText.setSelected(true);


        // The digital font resource, applied only to the left-axis labels.
        Typeface poppinsSemiBoldFont = ResourcesCompat.getFont(this, R.font.digital);

        // Basic chart settings
        chart.getDescription().setEnabled(false);
        // With touch, drag, scale and pinch disabled, the chart ignores every gesture.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);

        // Chart data setup
        LineData data = new LineData();
        data.notifyDataChanged();
        chart.setData(data);

        // Configure Y-axis for magnetic field range
        YAxis yAxis = chart.getAxisLeft();
        // Setting both bounds keeps the axis from rescaling to the data. Values are always shown
        // against 0 to 290.
        yAxis.setAxisMaximum(290f); // Maximum value to display

        // Same left-axis object as above, so this completes the 0 to 290 range.
        YAxis yAxis2 = chart.getAxisLeft();
        yAxis2.setAxisMinimum(0f); // Minimum value to display


        // Customizing Y-axis appearance
        chart.getAxisLeft().setTextColor(getResources().getColor(R.color.white)); // Set text color on Y-axis
        chart.getAxisLeft().setTypeface(poppinsSemiBoldFont); // Set custom font

        // Disable right Y-axis
        chart.getAxisRight().setEnabled(false);

        // Disable chart legend
        chart.getLegend().setEnabled(false);

        // Customizing X-axis appearance
        chart.getXAxis().setEnabled(false); // Disable X-axis

        // Chart aesthetics

        chart.setBackgroundColor(Color.TRANSPARENT);



        // Initialize UI toggles
        updateToggleIcons();



        // Requests a native ad into adContainer under the key native_metal, with the small intro
        // layout on both sides of the shimmer layout.
        loadNativeAd(this, this, adContainer, "native_metal",
                AdmobApi.getInstance().getListIDByName("native_metal"),
                R.layout.ads_native_small_intro,
                R.layout.shimmer_ads_native_intro,
                R.layout.ads_native_small_intro);
        appConfig = MyApp.appConfig;
        ActivityUtils.configure(this);
        // Integers 0 to 4 go to info, setting, vibrate row, sound row and back, each with this
        // activity.
        infoIcon.setOnClickListener(new MetalDetectorClickListener(this, 0));
        settingIcon.setOnClickListener(new MetalDetectorClickListener(this, 1));

        receiverFilter = new IntentFilter();
        // GoldDetectorActivity constructs the same receiver with 8.
        magnetometerReceiver = new ReadingsReceiver(this,9);

        // Only this exact action string matches the filter.
        receiverFilter.addAction("com.gartavo.detector.metaldetector.metalscanner.ACTION_Magnetometer");
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // A device without a magnetometer returns null here, and only then is the dialog built.
        // Readings never come from a sensor listener in this class, only through the broadcast.
        Sensor magnetormeterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetormeterSensor != null) {
            Log.e("uuuu", "uuuuu");
        } else {
            Dialog dialogNotSupported = new Dialog(this);
            View dialogNotSupportedView = LayoutInflater.from(this).inflate(R.layout.dialog_not_support, null, false);
            dialogNotSupported.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNotSupported.setContentView(dialogNotSupportedView);
            Window window = dialogNotSupported.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen, for example 864 px on a 1080 px display, and the height
            // wraps the content. The transparent background lets the layout's shape show.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            dialogNotSupported.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout btn_ok = dialogNotSupportedView.findViewById(R.id.btn_ok);
            // Codes 1, 1 and 4 here, where GoldDetectorActivity passes 0, 0 and 3.
            dialogNotSupported.setOnDismissListener(new DialogDismissListener(1));
            dialogNotSupported.setOnCancelListener(new DialogCancelListener(1));
            btn_ok.setOnClickListener(new DialogClickListener(dialogNotSupported, 4));
            // The dialog is shown only once until the activity is destroyed
            if (!unsupportedDialogShown) {
                // The dialog is constructed on every create but shown only while the flag is
                // clear. Only the shown instance is stored.
                dialogNotSupported.show();
                unsupportedDialogShown = true;
                unsupportedDialog = dialogNotSupported;
            }
        }

        vibrateLayout.setOnClickListener(new MetalDetectorClickListener(this, 2));
        soundLayout.setOnClickListener(new MetalDetectorClickListener(this, 3));
        backIcon.setOnClickListener(new MetalDetectorClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The notice closes with this instance; reset so the next created instance can show it
        // again.
        if (unsupportedDialog != null) {
            // Dismissing before the window goes away avoids a leaked-window error.
            unsupportedDialog.dismiss();
        }
        unsupportedDialogShown = false;
    }


    @Override
    public final void onPause() {
        // Must match the registration in onResume. Unregistering an unknown receiver throws
        // IllegalArgumentException.
        unregisterReceiver(magnetometerReceiver);
        stopService(new Intent(this, Vib_service.class));
        super.onPause();
    }

    @Override
    public final void onResume() {
        // 33 is the Android 13 level, where the flagged overload appears. RECEIVER_NOT_EXPORTED
        // blocks broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(magnetometerReceiver, receiverFilter, RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(magnetometerReceiver, receiverFilter);
        }
        // The service runs only between resume and pause. The toggles are refreshed on each
        // return.
        this.startService(new Intent(this, Vib_service.class));
        updateToggleIcons();
        super.onResume();
    }
}

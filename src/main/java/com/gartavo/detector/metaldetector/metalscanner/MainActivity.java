/*
 * Runs the live detector screen. While the screen is resumed, a broadcast receiver takes readings
 * with the ACTION_Magnetometer action and shows each one as a whole number, an x/y/z line, a
 * progress bar position and a new point on a scrolling line chart. It also shows a blinking alert
 * when the reading reaches the threshold held in the shared ProgressViewModel. onResume registers
 * the receiver and starts Vib_service, and onPause reverses both, so the two come and go together.
 * Vibration and sound toggles are read from and written to StoredSettings, and banner and
 * interstitial ads load only when remote flags and consent allow.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazic.ads.service.AdmobApi;
import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.manager.banner.BannerBuilder;
import com.amazic.ads.util.manager.banner.BannerManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.ui.StoredSettings;
import app.ui.BaseActivity;
import app.ui.PrefUtils;
import app.ui.MainBackListener;
import app.viewmodel.ProgressViewModel;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public TextView valueText, doneText, xyzText;
    public ImageView infoIcon, vibrateIcon, settingIcon, menuIcon, vibrateMainIcon, soundMainIcon;
    public LinearLayout vibrateLayout, soundLayout;
    public TextView vibrateText, soundText;
    public IntentFilter intentFilter;
    public SensorReceiver sensorReceiver;
    public FrameLayout bannerContainer;

    public LineData chartData;
    public ProgressBar progressBar;
    public LineChart chart;
    /**
     * Taken from MyApp's triggerViewModel in onCreate; its progress value is the alert threshold
     * used by SensorReceiver.
     */
    public ProgressViewModel settingsStore;
    public SensorManager sensorManager;


    /**
     * Stays null when the banner_all flag is off or consent is missing, hence the null checks in
     * onClick.
     */
    public BannerManager bannerManager;

    /**
     * The value read for each toggle picks the icon and label, and is then passed straight back to
     * setVibrationOn or setSoundMuted. For sound, true means the "off" icon and text. This mapping must stay in step with
     * the two click listeners in onCreate.
     */
    public final void refreshToggleStates() {
        boolean vibrate = StoredSettings.isVibrationOn(this);
        if (vibrate) {
            StoredSettings.setVibrationOn(this, true);
            vibrateMainIcon.setImageResource(R.drawable.vibrate_main);
            vibrateText.setText(getString(R.string.vibrate_on));
        } else {
            StoredSettings.setVibrationOn(this, false);
            vibrateMainIcon.setImageResource(R.drawable.vibrate_main_off);
            vibrateText.setText(getString(R.string.Vibrate_off));
        }
        boolean soundOff = StoredSettings.isSoundMuted(this);
        if (soundOff) {
            StoredSettings.setSoundMuted(this, true);
            soundMainIcon.setImageResource(R.drawable.sound_main_off);
            soundText.setText(getString(R.string.sound_off));
        } else {
            StoredSettings.setSoundMuted(this, false);
            soundMainIcon.setImageResource(R.drawable.sound_main);
            soundText.setText(getString(R.string.Sound_on));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only ic_info and ic_setting have cases; clicks from ic_vibrate and ic_menu, which also
        // use this listener, match none and do nothing.
        switch (v.getId()) {
            case R.id.ic_info:

                if (bannerManager != null) {
                    bannerManager.setReloadAds();
                }
                startActivity(new Intent(this, CalibrationActivity.class));
                break;
            case R.id.ic_setting:

                if (bannerManager != null) {
                    bannerManager.setReloadAds();
                }
                startActivity(new Intent(this, SettingActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("zzzzz", "onCreate Main");
        // The cast requires the application class to be MyApp; the view model is the same instance
        // any other screen gets from MyApp.
        settingsStore = ((MyApp) getApplication()).triggerViewModel;

        // Applied before setContentView so that any locale it sets is in place when the layout's
        // strings are inflated.
        StoredSettings.applyLanguage(this);


        setContentView(R.layout.activity_main);
        valueText = (TextView) findViewById(R.id.tv_value);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress_circular);
        chart = (LineChart) findViewById(R.id.chart);
        infoIcon = (ImageView) findViewById(R.id.ic_info);
        vibrateIcon = (ImageView) findViewById(R.id.ic_vibrate);
        settingIcon = (ImageView) findViewById(R.id.ic_setting);
        menuIcon = (ImageView) findViewById(R.id.ic_menu);
        vibrateLayout = (LinearLayout) findViewById(R.id.ll_vibrate);
        soundLayout = (LinearLayout) findViewById(R.id.ll_sound);
        vibrateMainIcon = (ImageView) findViewById(R.id.iv_vibrate_main);
        soundMainIcon = (ImageView) findViewById(R.id.iv_sound_main);
        vibrateText = (TextView) findViewById(R.id.tv_vibrate);
        soundText = (TextView) findViewById(R.id.tv_sound);
        doneText = (TextView) findViewById(R.id.tv_done);
        xyzText = (TextView) findViewById(R.id.tv_xyz);

        // Vertical gradient from the top of doneText down one line height; REPEAT tiles it, so
        // each further line gets the same green shades.
        final Shader textShader = new LinearGradient(0, 0, 0, doneText.getLineHeight(), Color.parseColor("#1BE9C4"), Color.parseColor("#13EB4F"), Shader.TileMode.REPEAT);
        doneText.getPaint().setShader(textShader);
        // Fades from invisible to opaque in 50 ms, then reverses forever after a 20 ms start
        // delay, so the alert text blinks about ten times a second.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(50); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        doneText.startAnimation(anim);

        Typeface mTfLight = ResourcesCompat.getFont(this, R.font.digital);
        chart.getDescription().setEnabled(false);
        // Touch, drag, scale and pinch are all off, so the view only moves through moveViewToX in
        // addEntry.
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        // An empty LineData is set up front so chart.getData() in addEntry is not null; its one
        // data set is created on the first reading.
        LineData lineData = new LineData();
        lineData.setValueTextColor(Color.YELLOW);
        chart.setData(lineData);
        // fix the left axis range to 0..290
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisMaximum(290.0f);
        axisLeft.setAxisMinimum(0.0f);
        chart.getAxisLeft().setTextColor(getResources().getColor(R.color.white));
        chart.getAxisLeft().setTypeface(mTfLight);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        // Called only after all toggle views are bound, because it writes to them.
        refreshToggleStates();


        bannerContainer = findViewById(R.id.fr_banner);


        if (PrefUtils.getRemoteBoolean(this, "inter_back") && AdsConsentManager.getConsentResult(this)) {
            AdmobApi.getInstance().loadInterAll(this);
        }

        // Banner setup needs both the banner_all remote flag and consent; otherwise the frame is
        // emptied so no blank banner area remains, and bannerManager stays null.
        if (PrefUtils.getRemoteBoolean(this, "banner_all") && AdsConsentManager.getConsentResult(this)) {
            BannerBuilder bannerBuilder =
                    new BannerBuilder(this, this)
                            .isIdApi();

            bannerManager = new BannerManager(bannerBuilder);
        } else {
            bannerContainer.removeAllViews();
        }

View backBtn = (View) findViewById(R.id.iv_back);
backBtn.setOnClickListener(new MainBackListener(this));
        infoIcon.setOnClickListener(this);
        vibrateIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        // The filter accepts only the magnetometer action, so the receiver ignores other
        // broadcasts; it is built here but registered in onResume.
        intentFilter = new IntentFilter();
        sensorReceiver = new SensorReceiver();
        intentFilter.addAction("com.gartavo.detector.metaldetector.metalscanner.ACTION_Magnetometer");
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A device without a magnetic field sensor gets a notice dialog, and the screen stays open
        // behind it.
        if (sensor != null) {
            Log.e("uuuu", "uuuuu");
        } else {
            Dialog dialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_not_support, null, false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Dialog width is 80% of the screen width, truncated to whole pixels, e.g. 1080 px
            // gives 864; the height wraps the content.
            int width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            RelativeLayout okBtn = view.findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        vibrateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Flips the stored vibration setting and redraws the icon and label with the same
                // mapping as refreshToggleStates.
                if (StoredSettings.isVibrationOn(MainActivity.this)) {

                    StoredSettings.setVibrationOn(MainActivity.this, false);
                    vibrateMainIcon.setImageResource(R.drawable.vibrate_main_off);
                    vibrateText.setText(R.string.Vibrate_off);
                } else {
                    StoredSettings.setVibrationOn(MainActivity.this, true);
                    vibrateMainIcon.setImageResource(R.drawable.vibrate_main);
                    vibrateText.setText(R.string.vibrate_on);
                }

            }
        });
        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Muted means the off icon and sound_off text are showing, so a tap unmutes; the
                // mapping matches refreshToggleStates.
                if (StoredSettings.isSoundMuted(MainActivity.this)) {
                    StoredSettings.setSoundMuted(MainActivity.this, false);
                    soundMainIcon.setImageResource(R.drawable.sound_main);
                    soundText.setText(R.string.Sound_on);

                } else {
                    StoredSettings.setSoundMuted(MainActivity.this, true);
                    soundMainIcon.setImageResource(R.drawable.sound_main_off);
                    soundText.setText(R.string.sound_off);
                }
            }
        });

    }

    @Override
    public void onPause() {
        // Mirrors onResume in reverse order; unregisterReceiver throws if the receiver is not
        // registered, so this relies on onResume having run first.
        unregisterReceiver(sensorReceiver);

        stopService(new Intent(this, Vib_service.class));

        super.onPause();
    }

    @Override
    public void onResume() {
        // The flag overload is used from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out, so only this app's own senders reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(sensorReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(sensorReceiver, intentFilter);
        }
        // The service runs only while this screen is resumed; onPause stops it.
        startService(new Intent(getBaseContext(), Vib_service.class));

        // Re-reading the toggles here shows any change made to StoredSettings while this screen
        // was in the background.
        refreshToggleStates();

        super.onResume();

    }


    /**
     * An inner class, so onReceive can update this activity's views directly; it is registered
     * without a handler and therefore runs on the main thread, which view updates require.
     */
    public class SensorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String progress = intent.getStringExtra("value");
            String x = intent.getStringExtra("x");
            String y = intent.getStringExtra("y");
            String z = intent.getStringExtra("z");
            // The reading arrives as a string and must parse as a number. It is truncated, not
            // rounded, e.g. "57.9" shows as 57 and becomes chart point 57.
            Double aDouble = new Double(Double.parseDouble(progress));
            valueText.setText("" + aDouble.intValue());

            // x, y and z are shown exactly as sent; a missing extra prints as "null".
            xyzText.setText("x=" + x + ", y=" + y + ", z=" + z);
            progressBar.setProgress(aDouble.intValue());
            addEntry((float) aDouble.intValue());

            try {
                // At or above the threshold the alert is shown; below it the text is cleared and
                // the view removed from layout. Example with threshold 120: a reading of 130 shows
                // it and 100 hides it. Any exception, such as a null threshold, is caught and
                // leaves the alert as it was.
                if (aDouble.intValue() >= settingsStore.getProgress().getValue()) {
                    doneText.setVisibility(View.VISIBLE);
                    doneText.setText(R.string.meta_deleted);
                } else
                    doneText.setText("");

                if (aDouble.intValue() < settingsStore.getProgress().getValue())
                    doneText.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Appends one reading to data set 0, creating that set on the first call. The x value is the
     * set's current entry count, so points land at 0, 1, 2 and so on; at most 300 are visible and
     * the view scrolls to the newest.
     */
    private void addEntry(float values) {
        chartData = chart.getData();
        if (chartData != null) {
            ILineDataSet set = chartData.getDataSetByIndex(0);
            if (set == null) {
                set = createSet();
                chartData.addDataSet(set);
            }
            chartData.addEntry(new Entry(set.getEntryCount(), values), 0);
            chart.notifyDataSetChanged();
            chart.setVisibleXRangeMaximum(300);
            chart.moveViewToX(chartData.getEntryCount());
        }
    }

    private LineDataSet createSet() {
        // Plotted against the left axis, so the fixed 0..290 range applies; cubic mode with a 0.05
        // intensity draws a lightly smoothed thin line.
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLineWidth(0.05f);
        set.setColor(getResources().getColor(R.color.chart));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setCubicIntensity(0.05f);
        return set;
    }

}

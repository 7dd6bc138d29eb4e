/*
 * Runs the same checks on MetalDetectorActivity and GoldDetectorActivity, which share view ids, so
 * each test loops over SCREENS. The first test registers a magnetometer with the shadow
 * SensorManager and sends one reading through a Vib_service. It then checks the gauge, the xyz
 * text, the chart, the detected label, the vibrate and sound toggles and the header icons, and
 * finally that pausing the screen stops the service. The second test registers no sensor and
 * checks how often the not-supported dialog is shown.
 */
package com.gartavo.detector.metaldetector.metalscanner.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartavo.detector.metaldetector.metalscanner.AppStart;
import com.gartavo.detector.metaldetector.metalscanner.CalibrationActivity;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.SettingActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import app.ui.StoredSettings;

@RunWith(RobolectricTestRunner.class)
public class DetectorScreensTest {
    private static final Class[] SCREENS = {MetalDetectorActivity.class, GoldDetectorActivity.class};

    @Before
    public void setUp() {
        // unsupportedDialogShown is static, so it keeps its value between tests in the same run;
        // it is cleared here so each test starts with no dialog shown.
        MetalDetectorActivity.unsupportedDialogShown = false;
        GoldDetectorActivity.unsupportedDialogShown = false;
        AppStart.host();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void screensShowReadingsFlipSwitchesAndNavigate() {
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // With a magnetometer present, no dialog may appear, which the next check confirms.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        for (Class<? extends Activity> type : SCREENS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity screen = controller.get();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(Vib_service.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
            Vib_service service = Robolectric.buildService(Vib_service.class).create().startCommand(0, 1).get();
            // The magnitude is sqrt(30² + 40² + 120²) = sqrt(900 + 1600 + 14400) = sqrt(16900) =
            // 130. The gauge and the value text expect 130, and the xyz text keeps the three raw
            // values.
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{30, 40, 120}).build());
            // The screen update is expected only after the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("130", text(screen, R.id.tv_value));
            assertEquals("x=30, y=40, z=120", text(screen, R.id.tv_xyz));
            assertEquals(130, ((ProgressBar) screen.findViewById(R.id.progress_circular)).getProgress());
            assertEquals(1, ((LineChart) screen.findViewById(R.id.chart)).getData().getEntryCount());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_done).getVisibility());
            assertEquals(screen.getString(R.string.meta_deleted), text(screen, R.id.tv_done));

            screen.findViewById(R.id.ll_vibrate).performClick();
            screen.findViewById(R.id.ll_sound).performClick();
            assertFalse(StoredSettings.isVibrationOn(screen));
            assertTrue(StoredSettings.isSoundMuted(screen));
            assertEquals(screen.getString(R.string.Vibrate_off), text(screen, R.id.tv_vibrate));
            assertEquals(screen.getString(R.string.sound_off), text(screen, R.id.tv_sound));
            // Switching both back on leaves StoredSettings as it was at the start, so the next
            // screen in SCREENS starts with both switches on.
            screen.findViewById(R.id.ll_vibrate).performClick();
            screen.findViewById(R.id.ll_sound).performClick();
            assertEquals(screen.getString(R.string.Sound_on), text(screen, R.id.tv_sound));

            screen.findViewById(R.id.ic_info).performClick();
            assertEquals(CalibrationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            screen.findViewById(R.id.ic_setting).performClick();
            assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // These screens use ic_back for the back icon, not the iv_back used on MainActivity.
            screen.findViewById(R.id.ic_back).performClick();
            assertTrue(screen.isFinishing());
            controller.pause();
            assertEquals(Vib_service.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        }
    }

    @Test
    public void notSupportedDialogShowsOnceWithoutMagnetometer() {
        for (Class<? extends Activity> type : SCREENS) {
            // The shown-dialog list is cleared for each screen type, so the counts below cover one
            // type only.
            ShadowDialog.reset();
            ActivityController<? extends Activity> first = Robolectric.buildActivity(type).setup();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // A second screen of the same type, opened while the first is still alive, is expected
            // to show no new dialog, so the count stays at 1.
            Robolectric.buildActivity(type).setup();
            assertEquals(1, ShadowDialog.getShownDialogs().size());
            first.pause().stop().destroy();
            Robolectric.buildActivity(type).setup();
            // Once the first screen is destroyed, a new screen of the same type is expected to
            // show the dialog again, which brings the count to 2.
            assertEquals(2, ShadowDialog.getShownDialogs().size());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            // The ok button is expected to dismiss the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}

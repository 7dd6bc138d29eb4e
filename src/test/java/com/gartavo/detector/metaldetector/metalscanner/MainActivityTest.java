/*
 * Drives the main detector screen under Robolectric and checks its readings, its vibrate and sound
 * toggles and its header icons. Each test starts the same way: setUp fakes a magnetometer through
 * DetectorTest, opens SettingActivity as AppStart.top, clicks its next button and takes the screen
 * that follows as MainActivity. Readings go in through DetectorTest.read, which hands back the
 * Vib_service it used so the next reading can reuse it. Toggle state is shared with
 * SettingActivity and HomeNewActivity, so one test reads it back on both of those screens.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import static app.metal.home.DetectorTest.read;
import static app.metal.home.DetectorTest.res;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.metal.home.DetectorTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The sensor fake must be in place before any screen is built, so the screen sees a
        // magnetometer when it is created.
        new DetectorTest().setUp();
        DetectorTest.addMagnetometer();
        AppStart.top = Robolectric.buildActivity(SettingActivity.class).setup();
        AppStart.top.get().findViewById(R.id.btn_next).performClick();
        // The cast fails with ClassCastException if the next button on settings leads anywhere but
        // MainActivity, so the route itself is checked here too.
        main = (MainActivity) AppStart.follow(false);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void readingsAndDetectedText() {
        // getNextStartedService takes the entry off the started-service queue, so this check has
        // to run before anything else starts a service.
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A reading of (0, 70, 0) has magnitude 70, which is also the 70 μT trigger that
        // SettingsTest shows by default; at that value the screen shows 70 on the gauge, one chart
        // entry and the detected text.
        Vib_service s = read(null, 0, 70, 0);
        assertEquals("70", text(R.id.tv_value));
        assertEquals("x=0, y=70, z=0", text(R.id.tv_xyz));
        assertEquals(70, ((ProgressBar) main.findViewById(R.id.progress_circular)).getProgress());
        assertEquals(1, ((LineChart) main.findViewById(R.id.chart)).getData().getEntryCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_done).getVisibility());
        assertEquals(app.getString(R.string.meta_deleted), text(R.id.tv_done));
        // At 69, one below the trigger, the detected text is expected to go from visible to gone.
        read(s, 0, 69, 0);
        assertEquals(View.GONE, main.findViewById(R.id.tv_done).getVisibility());
        assertTrue(DetectorTest.readingsReceiversNotExported());
        // The test expects that pausing AppStart.top stops Vib_service.
        AppStart.top.pause();
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void togglesFlipPersistAndShowOnOtherScreens() {
        // Both switches start on, so pass 0 turns them off and pass 1 turns them back on; each
        // pass checks the icon and the label of both switches.
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.ll_vibrate).performClick();
            main.findViewById(R.id.ll_sound).performClick();
            boolean off = i == 0;
            assertEquals(off ? R.drawable.vibrate_main_off : R.drawable.vibrate_main, res(main.findViewById(R.id.iv_vibrate_main)));
            assertEquals(app.getString(off ? R.string.Vibrate_off : R.string.vibrate_on), text(R.id.tv_vibrate));
            assertEquals(off ? R.drawable.sound_main_off : R.drawable.sound_main, res(main.findViewById(R.id.iv_sound_main)));
            assertEquals(app.getString(off ? R.string.sound_off : R.string.Sound_on), text(R.id.tv_sound));
        }
        // One more sound click leaves sound off while vibration stays on, so the other screens
        // have a mixed state to show.
        main.findViewById(R.id.ll_sound).performClick();
        main.findViewById(R.id.ic_setting).performClick();
        Activity setting = AppStart.follow(false);
        // On the settings screen the mute switch is on when sound is off, so ic_switch_on is
        // expected for both switches here.
        assertEquals(R.drawable.ic_switch_on, res(setting.findViewById(R.id.iv_vibration)));
        assertEquals(R.drawable.ic_switch_on, res(setting.findViewById(R.id.iv_mute)));
        AppStart.open(new Intent(app, HomeNewActivity.class));
        // HomeNewActivity shows the toggles inside the fragment in frame_layout, so the icons are
        // looked up in that fragment's view.
        View home = ((HomeNewActivity) AppStart.top.get()).getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
        assertEquals(R.drawable.vibrate_main, res(home.findViewById(R.id.iv_vibrate_main)));
        assertEquals(R.drawable.sound_main_off, res(home.findViewById(R.id.iv_sound_main)));
    }

    @Test
    public void iconsOpenCalibrationAndSettingsAndBackCloses() {
        // Each click's started activity is read before the next click, so every check reads the
        // intent that click produced.
        main.findViewById(R.id.ic_info).performClick();
        assertEquals(CalibrationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ic_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_back).performClick();
        assertTrue(main.isFinishing());
    }
}

/*
 * Drives the home detector screen under Robolectric. Each test builds HomeNewActivity through
 * AppStart.top, feeds magnetometer readings straight into Vib_service and runs the main looper so
 * the broadcasts reach the screen. setUp does the host's part of a launch and resets the static
 * flags of MetalDetectorFragment and HomeNewActivity, which would otherwise carry over between
 * tests. It also creates a magnetic sensor, which a test adds to the sensor manager only when it
 * needs one. Drawable checks go through res, which reads the resource id a view's image or
 * background was created from.
 */
package app.metal.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.AppStart;
import com.gartavo.detector.metaldetector.metalscanner.CalibrationActivity;
import com.gartavo.detector.metaldetector.metalscanner.MyApp;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.SettingActivity;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import app.theme.MetalTheme;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest {
    public static Sensor sensor;
    Application app;
    HomeNewActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.host();
        // Runs whatever the host setup queued on the main looper before any screen starts.
        idle();
        // These statics outlive activities and tests, so each test starts from the same values.
        MetalDetectorFragment.dialogShown = false;
        MetalDetectorFragment.metalDetected = false;
        HomeNewActivity.allowRecreate = true;
        // The sensor is only created here; tests that skip addMagnetometer run as on a device
        // without one.
        sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    }

    static void idle() {
        // Runs only the main-looper tasks due now; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void addMagnetometer() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(sensor);
    }

    /**
     * Starts Vib_service on the first call, when s is null, then feeds it one reading and idles so
     * the resulting broadcast is delivered. Passing the returned service back keeps its state,
     * such as alarmPlayer, across readings.
     */
    public static Vib_service read(Vib_service s, float x, float y, float z) {
        if (s == null) {
            s = Robolectric.buildService(Vib_service.class).create().startCommand(0, 1).get();
        }
        s.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
        idle();
        return s;
    }

    /** Whether every receiver registered for the readings takes them from this app alone. */
    public static boolean readingsReceiversNotExported() {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Any receiver for the readings action registered without RECEIVER_NOT_EXPORTED makes
            // the check fail.
            if (w.intentFilter.hasAction("com.gartavo.detector.metaldetector.metalscanner.ACTION_Magnetometer")
                    && (w.flags & Context.RECEIVER_NOT_EXPORTED) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * An ImageView reports its image's resource id; any other view reports its background's, or 0
     * when it has none, as an unselected tab does.
     */
    public static int res(View v) {
        return v instanceof ImageView ? shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()
                : v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so pending fragment transactions commit before the container is looked up.
     */
    Fragment shown() {
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Stores the controller in AppStart.top so that AppStart.follow and the lifecycle calls in
     * tests act on this screen.
     */
    View open() {
        AppStart.top = Robolectric.buildActivity(HomeNewActivity.class).setup();
        home = (HomeNewActivity) AppStart.top.get();
        return shown().getView();
    }

    @Test
    public void tabsSwapFragmentsAndThemeSetsBackgrounds() {
        open();
        assertTrue(shown() instanceof MetalDetectorFragment);
        int sel = R.drawable.border_select_item_home;
        assertEquals(sel, res(home.homeTabBackground));
        assertEquals(R.drawable.bg_main, res(home.rootLayout));
        // Each tab click swaps the fragment and moves the selected border to that tab, leaving the
        // previous tab's background at 0.
        home.detailTab.performClick();
        assertTrue(shown() instanceof DetailsFragment);
        assertEquals(0, res(home.homeTabBackground));
        assertEquals(sel, res(home.detailTabBackground));
        home.funTab.performClick();
        assertTrue(shown() instanceof FunFactFragment);
        assertEquals(sel, res(home.funTabBackground));
        assertEquals(0, res(home.detailTabBackground));
        home.homeTab.performClick();
        // Keeps the home fragment's view so the theme change below can be checked on its boxes.
        View v = shown().getView();
        assertEquals(sel, res(home.homeTabBackground));
        assertEquals(0, res(home.funTabBackground));
        ((MyApp) app).themeViewModel.colorState.setValue(MetalTheme.BLUE);
        assertEquals(R.drawable.blue_background, res(home.rootLayout));
        assertEquals(R.drawable.img_metal_blue, res(v.findViewById(R.id.metal_informing_box_background)));
        assertEquals(R.drawable.bg_detector_blue, res(v.findViewById(R.id.metal_index_monitor_background)));
        assertEquals(R.drawable.bg_chart_blue, res(v.findViewById(R.id.chart_background)));
    }

    @Test
    public void readingsReachTheScreen() {
        addMagnetometer();
        View v = open();
        // Opening the screen starts the readings service.
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The expected 50 equals the length of the vector (30, 40, 0), since 900 plus 1600 is
        // 2500.
        read(null, 30, 40, 0);
        assertEquals("50", text(v, R.id.tv_value));
        assertEquals("x=30, y=40, z=0", text(v, R.id.tv_xyz));
        assertEquals(50, ((ProgressBar) v.findViewById(R.id.progress_circular)).getProgress());
        // One reading gives exactly one chart point.
        assertEquals(1, ((LineChart) v.findViewById(R.id.chart)).getData().getEntryCount());
        assertEquals(View.GONE, v.findViewById(R.id.tv_done).getVisibility());
        assertTrue(readingsReceiversNotExported());
        // Pausing the screen stops the service again.
        AppStart.top.pause();
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void detectedTextShowsFromTheTriggerOn() {
        addMagnetometer();
        View v = open();
        ((MyApp) app).triggerViewModel.setProgress(40);
        // With the trigger at 40, a reading of exactly 40 counts as detected and 39 does not.
        Vib_service s = read(null, 40, 0, 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_done).getVisibility());
        assertEquals(app.getString(R.string.meta_deleted), text(v, R.id.tv_done));
        read(s, 39, 0, 0);
        assertEquals(View.GONE, v.findViewById(R.id.tv_done).getVisibility());
    }

    @Test
    public void alertsOnlyAboveTheTrigger() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // The tone is made playable with a 1000 ms duration and stored as the ring preference that
        // the service reads.
        String uri = "content://media/internal/audio/media/7";
        DataSource tone = DataSource.toDataSource(app, Uri.parse(uri));
        ShadowMediaPlayer.addMediaInfo(tone, new ShadowMediaPlayer.MediaInfo(1000, 0));
        app.getSharedPreferences("data", 0).edit().putString("ring", uri).commit();
        // The flag is preset so that the test can see a reading of 70 clear it.
        MetalDetectorFragment.metalDetected = true;
        Vib_service s = read(null, 70, 0, 0);
        // A reading of 70 gives no vibration and no player, while 71 gives both, so the alert
        // starts above 70.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(s.alarmPlayer);
        assertFalse(MetalDetectorFragment.metalDetected);
        read(s, 71, 0, 0);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(s.alarmPlayer.isPlaying());
        assertEquals(tone, shadowOf(s.alarmPlayer).getDataSource());
        MediaPlayer finished = s.alarmPlayer;
        // Two seconds pass, longer than the 1000 ms tone, so the next alert gets a new player and
        // the finished one ends up in the END state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        read(s, 72, 0, 0);
        assertNotSame(finished, s.alarmPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
    }

    @Test
    public void togglesFlipPersistAndSilenceAlerts() {
        View v = open();
        // Both toggles start on, so one click each turns vibration and sound off.
        v.findViewById(R.id.ll_vibrate).performClick();
        v.findViewById(R.id.ll_sound).performClick();
        // Destroying the screen and opening a new one shows that the off state comes from storage.
        AppStart.top.pause().stop().destroy();
        v = open();
        assertEquals(R.drawable.vibrate_main_off, res(v.findViewById(R.id.iv_vibrate_main)));
        assertEquals(app.getString(R.string.Vibrate_off), text(v, R.id.tv_vibrate));
        assertEquals(R.drawable.sound_main_off, res(v.findViewById(R.id.iv_sound_main)));
        assertEquals(app.getString(R.string.sound_off), text(v, R.id.tv_sound));
        // Even a reading of 200 gives no alert while both toggles are off.
        Vib_service s = read(null, 200, 0, 0);
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertNull(s.alarmPlayer);
        // Clicking again turns both back on and restores the icons and the alerts.
        v.findViewById(R.id.ll_vibrate).performClick();
        v.findViewById(R.id.ll_sound).performClick();
        assertEquals(R.drawable.vibrate_main, res(v.findViewById(R.id.iv_vibrate_main)));
        assertEquals(app.getString(R.string.Sound_on), text(v, R.id.tv_sound));
        read(s, 200, 0, 0);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertTrue(s.alarmPlayer.isPlaying());
    }

    @Test
    public void orientationIconFlipsStoresAndApplies() {
        // One click requests landscape and stores the key as true.
        open().findViewById(R.id.ic_change_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        assertTrue(app.getSharedPreferences("APP_BUNDLE_NAME", 0).getBoolean("key_land_scape_mode", false));
        View v = rotate("+land");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        v.findViewById(R.id.ic_change_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
        // A default of true in this read shows that the key was written as false, not just left
        // unset.
        assertFalse(app.getSharedPreferences("APP_BUNDLE_NAME", 0).getBoolean("key_land_scape_mode", true));
    }

    /**
     * Switches the device qualifiers and passes the configuration change through the controller,
     * which may recreate the activity, so home and the fragment view are read again.
     */
    View rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        AppStart.top.configurationChange(app.getResources().getConfiguration()).visible();
        home = (HomeNewActivity) AppStart.top.get();
        return shown().getView();
    }

    @Test
    public void landscapeTapTogglesBottomBarUnlessScrolled() {
        open().findViewById(R.id.ic_change_orientation).performClick();
        View v = rotate("+land");
        // In landscape a tap without scrolling hides the bar, a tap with a 5 px scroll shows it
        // again, and a 50 px scroll leaves it unchanged.
        tap(v, 0);
        assertEquals(View.GONE, home.bottomBar.getVisibility());
        tap(v, 5);
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());
        tap(v, 50);
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());
        v.findViewById(R.id.ic_change_orientation).performClick();
        // In portrait the same tap leaves the bar visible.
        tap(rotate("+port"), 0);
        assertEquals(View.VISIBLE, home.bottomBar.getVisibility());
    }

    /**
     * Presses and releases at the same point with a scroll between them, then idles so the bar
     * observer runs.
     */
    void tap(View v, int scroll) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.scrollBy(0, scroll);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
        idle();
    }

    @Test
    public void noMagnetometerShowsDialogOnce() {
        // No magnetometer is added, so opening the screen shows the not-supported dialog.
        open();
        home.homeTab.performClick();
        idle();
        // Clicking the home tab again adds no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void infoOpensCalibrationAndSettingsOpensSettings() {
        View v = open();
        v.findViewById(R.id.ic_setting).performClick();
        // getNextStartedActivity consumes the settings intent, so follow below only opens the
        // calibration screen.
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.ic_info).performClick();
        Activity calibration = AppStart.follow(false);
        assertTrue(calibration instanceof CalibrationActivity);
        calibration.findViewById(R.id.iv_back).performClick();
        // The calibration back icon finishes that screen.
        assertTrue(calibration.isFinishing());
    }

    @Test
    public void chartDrawsPointsWithinAxisRange() {
        addMagnetometer();
        LineChart chart = open().findViewById(R.id.chart);
        // Two readings, 145 and 400, give two chart points.
        Vib_service s = read(null, 145, 0, 0);
        read(s, 400, 0, 0);
        chart.layout(0, 0, 100, 290);
        RectF bounds = new RectF();
        // The override keeps the bounds of the last path drawn.
        chart.draw(new Canvas(Bitmap.createBitmap(100, 290, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                path.computeBounds(bounds, true);
            }
        });
        // The line spans the full 100 px width and stays between the top edge and y 145 of the 290
        // px canvas, so the 400 reading draws no higher than the top.
        assertEquals(new RectF(0, 0, 100, 145), bounds);
    }
}

/*
 * Tests SettingActivity and the bottom sheets it opens: the vibration and mute switches, the alarm
 * trigger, the alert tone, the theme and the next button. Values are checked in three places: in
 * StoredSettings or the raw shared preferences, in the app-wide view models on MyApp
 * (triggerViewModel, themeViewModel, orientationViewModel), and in the views on screen. restart()
 * replays the startup remote-config completion with a failed task, and the tests that call it
 * expect the stored theme, trigger and orientation to come back from local storage alone. Most
 * checks call idle() first so that work posted to the main looper, such as fragment commits and
 * view model updates, has already run.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.theme.MetalTheme;
import app.ui.RemoteConfigCompleteListener;
import app.ui.sheets.AlarmTriggerSheet;
import app.ui.sheets.ThemeBottomSheet;
import app.ui.StoredSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * This field holds the controller of the latest SettingActivity from open(), so a test can
     * pause and resume that same instance.
     */
    private ActivityController<SettingActivity> controller;

    @Before
    public void host() {
        // Idling right after AppStart.host() runs any work it posted to the main looper before a
        // test starts.
        AppStart.host();
        idle();
    }

    @Test
    public void switchesFlipFlagsImagesEventsAndFollowResume() {
        SettingActivity s = open();
        s.vibrationSwitch.performClick();
        s.muteSwitch.performClick();
        assertFalse(StoredSettings.isVibrationOn(s));
        assertTrue(StoredSettings.isSoundMuted(s));
        // After one click each, vibration is off and mute is on, so the two switches now show
        // opposite images.
        assertEquals(R.drawable.ic_switch_off, image(s.vibrationSwitch));
        assertEquals(R.drawable.ic_switch_on, image(s.muteSwitch));
        TextView label = (TextView) ((ViewGroup) s.muteSwitch.getParent()).getChildAt(0);
        assertEquals("Mute alert sound", label.getText().toString());
        // The test expects muting to log settings_enable_alert_sound and unmuting to log
        // settings_disable_alert_sound, with the vibration events named the other way round.
        assertTrue(logged("settings_disable_vibration") && logged("settings_enable_alert_sound"));
        s.vibrationSwitch.performClick();
        s.muteSwitch.performClick();
        assertTrue(StoredSettings.isVibrationOn(s) && !StoredSettings.isSoundMuted(s));
        assertTrue(logged("settings_enable_vibration") && logged("settings_disable_alert_sound"));
        // Here the stored values are changed while the screen is paused. The checks after resume
        // then show that the switch images are reloaded from storage on resume, and are not only
        // set when a switch is clicked.
        controller.pause();
        StoredSettings.setVibrationOn(s, false);
        StoredSettings.setSoundMuted(s, true);
        controller.resume();
        assertEquals(R.drawable.ic_switch_off, image(s.vibrationSwitch));
        assertEquals(R.drawable.ic_switch_on, image(s.muteSwitch));
    }

    @Test
    public void alarmTriggerSavedShownAndUsedByDetector() {
        SettingActivity s = open();
        assertEquals("70 μT", s.triggerValueText.getText().toString());
        AlarmTriggerSheet sheet = sheet(s, s.triggerButton);
        // The trigger starts switched off, so the value row is hidden until the switch icon is
        // clicked.
        assertEquals(View.GONE, sheet.valueContainer.getVisibility());
        sheet.switchIcon.performClick();
        assertEquals(View.VISIBLE, sheet.valueContainer.getVisibility());
        assertTrue(StoredSettings.getBoolean(s, "key_alarm_trigger_state"));
        sheet.valueInput.setText("45");
        sheet.saveButton.performClick();
        // The save only reaches the view model after the looper runs, so progress would still read
        // 70 without this idle.
        idle();
        assertEquals(45, progress());
        assertEquals(45, StoredSettings.getInt(s, "key_alarm_trigger_value"));
        assertEquals("45 μT", s.triggerValueText.getText().toString());
        Vib_service service = Robolectric.buildService(Vib_service.class).create().startCommand(0, 1).get();
        // (50, 0, 0) has magnitude 50. That is at or above the new 45 trigger but below the
        // default 70, so the vibration shows the detector uses the saved value.
        service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
                .setValues(new float[] {50, 0, 0}).build());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void triggerOffGivesDefaultOnRestoresStoredEmptyKeeps() {
        // The remote-update entry change_alarm_trigger is written before restart so that restart
        // applies it. With it in place the test expects 50 while the trigger is off, instead of
        // 70.
        app.getSharedPreferences("remote_fill", 0).edit()
                .putString("remote_update", "[{\"name\":\"change_alarm_trigger\",\"apply\":true}]").commit();
        StoredSettings.putInt(app, "key_alarm_trigger_value", 30);
        restart();
        SettingActivity s = open();
        // The trigger state was never stored, so the switch is off and the value is 50 even though
        // 30 is stored.
        assertEquals(50, progress());
        AlarmTriggerSheet sheet = sheet(s, s.triggerButton);
        sheet.switchIcon.performClick();
        assertEquals(30, progress());
        sheet.switchIcon.performClick();
        assertEquals(50, progress());
        // Turning the switch off stores the state as false and puts the value back to 50, but the
        // stored 30 is kept. The next time the switch goes on, 30 comes back.
        assertFalse(StoredSettings.getBoolean(s, "key_alarm_trigger_state"));
        sheet.switchIcon.performClick();
        // Saving an empty input is expected to change nothing: progress and the stored value both
        // stay at 30.
        sheet.valueInput.setText("");
        sheet.saveButton.performClick();
        assertEquals(30, progress());
        assertEquals(30, StoredSettings.getInt(s, "key_alarm_trigger_value"));
    }

    @Test
    public void toneButtonPicksToneStoredAndShown() {
        SettingActivity s = open();
        // The tone is registered with ShadowMediaPlayer before the picker result arrives, so any
        // player the screen makes for it can load it.
        Uri tone = playable("content://media/internal/audio/media/7");
        ShadowActivity.IntentForResult pick = pick(s);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.getAction());
        // The result is delivered through receiveResult with this same intent, so the request code
        // 5 checked here is the one the screen must handle.
        assertEquals(5, pick.requestCode);
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), StoredSettings.getRingtone(s));
        // For this URI the name shown on screen is expected to be "7".
        assertEquals("7", s.soundNameText.getText().toString());
    }

    @Test
    public void noTonePickedStoresDefaultCancelChangesNothing() {
        Uri tone = playable("content://media/internal/audio/media/7");
        // Writing "ring" in the "data" preferences is enough for StoredSettings.getRingtone to
        // return this tone, so that pair is where the tone is kept.
        app.getSharedPreferences("data", 0).edit().putString("ring", tone.toString()).commit();
        SettingActivity s = open();
        shadowOf(s).receiveResult(pick(s).intent, Activity.RESULT_CANCELED, null);
        assertEquals(tone.toString(), StoredSettings.getRingtone(s));
        assertEquals("7", s.soundNameText.getText().toString());
        // An OK result with no picked-URI extra is expected to store the default notification tone
        // and show its title. A cancel, as above, leaves both the stored tone and the shown name
        // as they were.
        shadowOf(s).receiveResult(pick(s).intent, Activity.RESULT_OK, new Intent());
        Uri standard = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        assertEquals(standard.toString(), StoredSettings.getRingtone(s));
        assertEquals(RingtoneManager.getRingtone(s, standard).getTitle(s), s.soundNameText.getText().toString());
    }

    @Test
    public void themeSheetSavesAppThemeAndBackgroundsFollow() {
        HomeNewActivity.allowRecreate = true;
        // home is built before the theme changes, so the later checks on home.rootLayout show that
        // an open screen follows a theme save.
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        SettingActivity s = open();
        ThemeBottomSheet sheet = sheet(s, s.themeButton);
        // Gray is the preselected option, and clicking another option moves the border to it.
        assertEquals(View.VISIBLE, sheet.grayBorder.getVisibility());
        sheet.blueOption.performClick();
        assertEquals(View.GONE, sheet.grayBorder.getVisibility());
        assertEquals(View.VISIBLE, sheet.blueBorder.getVisibility());
        sheet.saveButton.performClick();
        idle();
        assertEquals(MetalTheme.BLUE, app.themeViewModel.getColorState().getValue());
        assertEquals(R.drawable.blue_background, background(s.rootLayout));
        // background() returns 0 when a view has no background and a positive resource id when it
        // has one, so a sum of 0 means neither the toolbar nor the body has a background under the
        // blue theme.
        assertEquals(0, background(s.toolbar) + background(s.bodyScroll));
        assertEquals(R.drawable.blue_background, background(home.rootLayout));
        sheet = sheet(s, s.themeButton);
        assertEquals(View.VISIBLE, sheet.blueBorder.getVisibility());
        sheet.grayOption.performClick();
        sheet.saveButton.performClick();
        idle();
        // Under gray the backgrounds sit on the toolbar and the body and the root has none, which
        // is the reverse of the blue layout.
        assertEquals(R.drawable.bg_toolbar, background(s.toolbar));
        assertEquals(R.drawable.bg_main, background(s.bodyScroll));
        assertEquals(0, background(s.rootLayout));
        assertEquals(R.drawable.bg_main, background(home.rootLayout));
    }

    @Test
    public void themeIndexSavedAndRestoredForEachOption() {
        SettingActivity s = open();
        for (MetalTheme theme : MetalTheme.values()) {
            ThemeBottomSheet sheet = sheet(s, s.themeButton);
            // The options are listed as gray, blue, gold, red, and the array is indexed by
            // theme.ordinal(). This only works while MetalTheme declares its values in that order;
            // for example, index 2 is GOLD, as restartRestoresThemeTriggerAndOrientation also
            // expects.
            new View[] {sheet.grayOption, sheet.blueOption, sheet.goldOption, sheet.redOption}[theme.ordinal()].performClick();
            sheet.saveButton.performClick();
            idle();
            assertEquals(theme.ordinal(), StoredSettings.getInt(s, "key_theme_index"));
            // Each stored index has to survive a restart and map back to the same MetalTheme.
            restart();
            assertEquals(theme, app.themeViewModel.getColorState().getValue());
        }
    }

    @Test
    public void nextOpensMainAsCountsSays() {
        SettingActivity s = open();
        s.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // With counts unset, next opens MainActivity and settings stays open.
        assertFalse(s.isFinishing());
        app.getSharedPreferences("data", 0).edit().putInt("counts", 2).commit();
        s.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // With counts at 2, next raises it to 3 and finishes settings. The test only pins down
        // these two cases.
        assertEquals(3, app.getSharedPreferences("data", 0).getInt("counts", 0));
        assertTrue(s.isFinishing());
    }

    @Test
    public void restartRestoresThemeTriggerAndOrientation() {
        // Index 2 is stored here and is expected to come back as GOLD.
        StoredSettings.putInt(app, "key_theme_index", 2);
        StoredSettings.putBoolean(app, "key_alarm_trigger_state", true);
        StoredSettings.putInt(app, "key_alarm_trigger_value", 33);
        StoredSettings.putBoolean(app, "key_land_scape_mode", true);
        restart();
        assertEquals(MetalTheme.GOLD, app.themeViewModel.getColorState().getValue());
        assertEquals(33, progress());
        assertTrue(app.orientationViewModel.enabled.getValue());
        SettingActivity s = open();
        assertEquals("33 μT", s.triggerValueText.getText().toString());
        assertEquals(s.getString(R.string.gold), s.themeColorText.getText().toString());
        // Because the trigger was stored as on, the sheet opens with its value row already
        // visible.
        assertEquals(View.VISIBLE, SettingsTest.<AlarmTriggerSheet>sheet(s, s.triggerButton).valueContainer.getVisibility());
    }

    private SettingActivity open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        return controller.get();
    }

    private void restart() {
        // The task fails on purpose, so only the stored values can feed the completion callback;
        // no fetched config is involved.
        new RemoteConfigCompleteListener(app).onComplete(Tasks.forException(new Exception("offline")));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T sheet(SettingActivity s, View button) {
        button.performClick();
        idle();
        List<Fragment> fragments = s.getSupportFragmentManager().getFragments();
        return (T) fragments.get(fragments.size() - 1);
    }

    private static ShadowActivity.IntentForResult pick(SettingActivity s) {
        s.soundButton.performClick();
        // The next started-for-result intent is taken off the queue, so each call to pick must
        // follow its own click.
        return shadowOf(s).getNextStartedActivityForResult();
    }

    private Uri playable(String uri) {
        // The media info gives a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Uri.parse(uri);
    }

    private int progress() {
        return app.triggerViewModel.getProgress().getValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static boolean logged(String event) {
        // The event name is matched between ": " and " {", so a name cannot match when it only
        // appears inside a longer event name.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains(": " + event + " {"));
    }
}

/*
 * Runs the settings screen for the detector alert: vibration and mute toggles, the alert
 * threshold, the alert tone and the theme. The toggles read and write flags through
 * StoredSettings, and the screen redraws them in refreshUi on create and on every resume. The
 * threshold label follows the ProgressViewModel that MyApp shares with Vib_service. The tone comes
 * from the system ringtone picker and is written back to the "data" preferences. A banner ad is
 * built only when a remote flag and ad consent both allow it.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.amazic.ads.util.AdsConsentManager;
import com.amazic.ads.util.AppOpenManager;
import com.amazic.ads.util.manager.banner.BannerBuilder;
import com.amazic.ads.util.manager.banner.BannerManager;

import androidx.lifecycle.Observer;

import app.ui.StoredSettings;
import app.ui.ThemeObserver;
import app.ui.PrefUtils;
import app.ui.RingtoneDefaults;
import app.ui.sheets.AlarmTriggerSheet;
import app.ui.sheets.ThemeBottomSheet;
import app.viewmodel.ColorLiveViewModel;
import app.viewmodel.ProgressViewModel;
import app.ui.BaseActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same instance MyApp hands to Vib_service as its trigger threshold, so a change here
     * moves the alarm point at once.
     */
    public ProgressViewModel triggerModel;
    public ImageView backButton;
    public ImageView vibrationSwitch;
    public ImageView muteSwitch;
    public TextView soundNameText;
    public RelativeLayout nextButton;
    public ImageView triggerButton;
    public ImageView soundButton;
    public ImageView themeButton;
    public FrameLayout adContainer;
    public LinearLayout rootLayout;
    public Toolbar toolbar;
    public NestedScrollView bodyScroll;
    public TextView themeColorText;
    public TextView triggerValueText;
    public ColorLiveViewModel settingsModel;
    /**
     * Stays null when the banner is switched off or consent is missing, which is why every use
     * checks for null first.
     */
    public BannerManager bannerManager;

    /**
     * Reads the stored tone string from StoredSettings.getRingtone, resolves it with RingtoneManager and shows its
     * title. Runs on create and after the picker returns OK.
     */
    public final void updateSoundName() {
        Uri ringtoneUri = Uri.parse(StoredSettings.getRingtone(this));
        Ringtone ringtone = RingtoneManager.getRingtone(this, ringtoneUri);
        String soundName = ringtone.getTitle(this);
        soundNameText.setText(soundName);
    }

    /**
     * Mirrors the stored flags onto the switch images. Note that the mute switch shows "on" when
     * the sound is muted, not when the sound is playing.
     */
    public final void refreshUi() {
        if (StoredSettings.isVibrationOn(this)) {
            vibrationSwitch.setImageResource(R.drawable.ic_switch_on);
        } else {
            vibrationSwitch.setImageResource(R.drawable.ic_switch_off);
        }

        if (StoredSettings.isSoundMuted(this)) {
            muteSwitch.setImageResource(R.drawable.ic_switch_on);
        } else {
            muteSwitch.setImageResource(R.drawable.ic_switch_off);
        }

        // Fills the label with the current value before the observer takes over, so a progress of
        // 40 reads "40 μT" right away.
        triggerValueText.setText(String.valueOf(triggerModel.getProgress().getValue()) + " μT");
        triggerModel.getProgress().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                triggerValueText.setText(value + " μT");
            }
        });
        // A marquee scrolls only while the TextView is selected, so setSelected(true) is required.
        // A repeat limit of -1 makes it scroll without end, which lets long tone titles be read.
        soundNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        soundNameText.setSingleLine(true);
        soundNameText.setMarqueeRepeatLimit(-1);
        soundNameText.setSelected(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the picker launched from btn_change_sound. Any other result, or a
        // cancel, leaves the stored tone as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            // A null URI comes back when the user picks no tone. In that case the default tone URI
            // is stored instead, so the "ring" key always holds a parseable URI.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                String filename = uri.toString();
                SharedPreferences myPrefs = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putString("ring", filename);
                editor.apply();

            } else {
                String filename = RingtoneDefaults.defaultRingtoneUri;
                SharedPreferences myPrefs = getSharedPreferences("data", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putString("ring", filename);
                editor.apply();

            }
            // Re-reads the stored tone so the label shows the new choice.
            updateSoundName();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            // Both branches reload the banner and open MainActivity. They differ only when
            // "counts" is nonzero.
            case R.id.btn_next:
                SharedPreferences myPrefs = getSharedPreferences("data", MODE_PRIVATE);
                int counts = myPrefs.getInt("counts", 0);
                // With counts at 0, the counter is not touched and this screen stays on the back
                // stack. With counts at 2, the code stores 3 and finishes this screen.
                if (counts == 0) {
                    if (bannerManager != null) {
                        bannerManager.setReloadAds();
                    }
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    if (bannerManager != null) {
                        bannerManager.setReloadAds();
                    }
                    startActivity(new Intent(this, MainActivity.class));
                    SharedPreferences settingCount = getSharedPreferences("data", MODE_PRIVATE);
                    int times = myPrefs.getInt("counts", 0);
                    SharedPreferences.Editor preferencesEditor = settingCount.edit();
                    preferencesEditor.putInt("counts", times + 1);
                    preferencesEditor.apply();
                    finish();
                }
                break;
            case R.id.iv_vibration:
                // Inverts the flag read by StoredSettings.isVibrationOn through StoredSettings.setVibrationOn, updates the image right away and
                // logs the new state.
                if (StoredSettings.isVibrationOn(this)) {
                    StoredSettings.setVibrationOn(this, false);
                    vibrationSwitch.setImageResource(R.drawable.ic_switch_off);
                    PrefUtils.logEvent(this, "settings_disable_vibration");
                } else {
                    StoredSettings.setVibrationOn(this, true);
                    vibrationSwitch.setImageResource(R.drawable.ic_switch_on);
                    PrefUtils.logEvent(this, "settings_enable_vibration");
                }
                break;
            case R.id.iv_mute:
                // Same pattern for alert sound with StoredSettings.isSoundMuted and StoredSettings.setSoundMuted. Vib_service plays the tone
                // only while StoredSettings.isSoundMuted returns false.
                if (StoredSettings.isSoundMuted(this)) {
                    StoredSettings.setSoundMuted(this, false);
                    muteSwitch.setImageResource(R.drawable.ic_switch_off);
                    PrefUtils.logEvent(this, "settings_disable_alert_sound");
                } else {
                    StoredSettings.setSoundMuted(this, true);
                    muteSwitch.setImageResource(R.drawable.ic_switch_on);
                    PrefUtils.logEvent(this, "settings_enable_alert_sound");
                }
                break;
            // Opens the sheet for the alarm trigger. No tag is given to the fragment manager, so
            // each tap adds a new sheet.
            case R.id.btn_change_alarm_trigger:
                AlarmTriggerSheet alarmTriggerSheet = new AlarmTriggerSheet();
                alarmTriggerSheet.show(getSupportFragmentManager(), null);
                break;
            case R.id.btn_change_sound:
                // The picker is a separate system activity, so resume handling is disarmed first.
                // Coming back from the picker is then not treated as a return to the app.
                MyApp.welcomeBackArmed = false;
                AppOpenManager.getInstance().disableAppResumeWithActivity(SettingActivity.class);
                final Intent intent1 = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent1.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent1.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                // Passes no existing URI, so the picker opens with nothing preselected.
                intent1.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                startActivityForResult(intent1, 5);
                PrefUtils.logEvent(this, "settings_choose_alarm_sound");
                break;

            case R.id.btn_change_theme:
                ThemeBottomSheet themeBottomSheet = new ThemeBottomSheet();
                themeBottomSheet.show(getSupportFragmentManager(), null);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be fetched before refreshUi, which reads its progress value.
        triggerModel = ((MyApp) getApplication()).triggerViewModel;
        StoredSettings.applyLanguage(this);
        setContentView(R.layout.activity_setting);
        backButton = findViewById(R.id.iv_back);
        vibrationSwitch = findViewById(R.id.iv_vibration);
        muteSwitch = findViewById(R.id.iv_mute);
        soundNameText = findViewById(R.id.tv_soundName);
        nextButton = findViewById(R.id.btn_next);
        triggerButton = findViewById(R.id.btn_change_alarm_trigger);
        soundButton = findViewById(R.id.btn_change_sound);
        themeButton = findViewById(R.id.btn_change_theme);
        rootLayout = findViewById(R.id.root);

        toolbar = findViewById(R.id.toolbar);
        bodyScroll = findViewById(R.id.body);
        themeColorText = findViewById(R.id.theme_color_text);
        triggerValueText = findViewById(R.id.trigger_value_text);

        // Runs only after every view above is found, because it writes to the switches and the
        // labels.
        refreshUi();

        backButton.setOnClickListener(this);
        vibrationSwitch.setOnClickListener(this);
        muteSwitch.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        adContainer = findViewById(R.id.fr_banner);
        triggerButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        // The banner needs both the remote "banner_all" flag and ad consent. Otherwise the
        // container is emptied and bannerManager stays null.
        if (PrefUtils.getRemoteBoolean(this, "banner_all") && AdsConsentManager.getConsentResult(this)) {
            BannerBuilder bannerBuilder = new BannerBuilder(this, this).isIdApi();
            bannerManager = new BannerManager(bannerBuilder);
        } else {
            adContainer.removeAllViews();
        }

        // Fills the tone label on first display. After that, only a picker result updates it.
        updateSoundName();
        settingsModel = ((MyApp) getApplication()).themeViewModel;

        // ThemeObserver is attached to the colour state held by MyApp.themeViewModel, with this
        // activity as owner.
        settingsModel.getColorState().observe(this, new ThemeObserver(this));
    }

    /**
     * Reloads the banner and redraws the toggles each time the screen returns to the front, for
     * example after a bottom sheet or another activity closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (bannerManager != null) {
            bannerManager.setReloadAds();
        }
        refreshUi();
    }
}

/*
 * Runs the first-run path through Robolectric: the language picker, the three intro pages, the
 * welcome screen and the remote config values that reach shared preferences and JsonUtils
 * switches. Screens are reached in one of two ways. One is through AppStart.launch and
 * AppStart.follow, which return the first activity shown and the one opened after a click. The
 * other is building an activity after AppStart.host(). Tests write the "UPDATE", "ads_consent" and
 * "remote_fill" preferences to pick a branch.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavo.detector.metaldetector.metalscanner.Intro.IntroActivityNew;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.json.JsonUtils;
import app.ui.PrefUtils;
import app.ui.StoredSettings;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Clearing the file property lets a later test run without a config file, as
        // withoutConfigFileStoredValuesStay needs.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        // switches is static, so a fresh map stops one test's enabled switches reaching the next.
        JsonUtils.switches = new HashMap<>();
    }

    private static List<String> selected(LanguageActivity activity) {
        return activity.languages.stream().filter(l -> l.selected).map(l -> l.code).collect(Collectors.toList());
    }

    private static RadioButton radio(RecyclerView rows, int row) {
        return rows.getChildAt(row).findViewById(R.id.rb_language);
    }

    /**
     * Reads the first locale of the activity's own configuration, the locale the screen was
     * actually created with.
     */
    private static String language(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private <T extends Activity> T open(Class<T> type) {
        AppStart.host();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.top = Robolectric.buildActivity(type).setup();
        return type.cast(AppStart.top.get());
    }

    @Test
    @Config(qualifiers = "fr")
    public void chosenLanguageIsSavedAndAppliedOnTheIntro() {
        LanguageActivity screen = (LanguageActivity) AppStart.launch(false);
        assertEquals(List.of("fr"), selected(screen));
        assertEquals("fr", screen.languages.get(0).code);
        RecyclerView rows = screen.languageList;
        assertEquals(7, screen.adapter.getItemCount());
        // Row 0 shows the French flag, checked through the resource id the shadow drawable
        // recorded.
        assertEquals(R.drawable.ic_france, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        // Clicking the whole row at index 3 selects "pt"; clicking the radio of row 2 then moves
        // the single selection to "hi" and unchecks row 3.
        rows.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("pt"), selected(screen));
        assertTrue(radio(rows, 3).isChecked());
        radio(rows, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hi"), selected(screen));
        assertFalse(radio(rows, 3).isChecked());
        screen.findViewById(R.id.iv_select).performClick();
        Activity intro = AppStart.follow(false);
        assertTrue(intro instanceof IntroActivityNew);
        assertTrue(screen.isDestroyed());
        // The saved code, the intro's configuration and its translated next-button label together
        // show the choice was applied before the intro was created.
        assertEquals("hi", StoredSettings.getLanguage(app));
        assertEquals("hi", language(intro));
        assertEquals("आगे", ((TextView) intro.findViewById(R.id.tv_Next)).getText().toString());
        // The analytics event is found in the log lines Robolectric captured under the
        // FirebaseAnalytics tag, matching both the event name and the chosen code.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("language_fo_save_click") && l.msg.contains("hi")));
    }

    @Test
    public void deviceLanguageIsListedFirstAndSelected() {
        AppStart.host();
        for (String code : new String[] {"en", "hi", "pt", "es", "fr", "de", "in", "ja"}) {
            Locale.setDefault(new Locale(code));
            LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
            // Japanese is not among the listed languages, so English is listed first and selected;
            // each of the other seven codes places itself first.
            String first = code.equals("ja") ? "en" : code;
            assertEquals(code, first, screen.languages.get(0).code);
            assertEquals(code, List.of(first), selected(screen));
            assertEquals(code, first, screen.selectedLanguage);
            // Moving the device language to the front does not duplicate it: seven distinct codes
            // remain in every case.
            assertEquals(7, screen.languages.stream().map(l -> l.code).distinct().count());
            // Even for Japanese, the screen's configuration keeps the device language, so the
            // fallback affects only the list.
            assertEquals(code, language(screen));
        }
    }

    @Test
    public void introPagesLeadToWelcomeOnFirstRun() {
        IntroActivityNew intro = open(IntroActivityNew.class);
        int[][] pages = {{R.string.title_intro_1, R.drawable.intro1, R.string.content_intro_1},
                {R.string.title_intro_2, R.drawable.intro2, R.string.content_intro_2},
                {R.string.title_intro_3, R.drawable.intro3, R.string.content_intro_3}};
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child.
        RecyclerView pager = (RecyclerView) intro.viewPager.getChildAt(0);
        assertEquals(3, pager.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View page = pager.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(intro.getString(pages[i][0]), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(pages[i][1], shadowOf(((ImageView) page.findViewById(R.id.img_guide)).getDrawable()).getCreatedFromResId());
            assertEquals(intro.getString(pages[i][2]), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        }
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fl_skip).getVisibility());
        // Two clicks move from page 0 to page 2, and one second of clock time lets the scroll
        // finish before the current item is read.
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, intro.viewPager.getCurrentItem());
        // Page 1, beside the current page, is left at 0.3 alpha.
        assertEquals(0.3f, pager.findViewHolderForAdapterPosition(1).itemView.getAlpha(), 0.01f);
        assertEquals(intro.getString(R.string.start_intro), intro.nextButton.getText().toString());
        // On the last page the button carries the start label, and this click leaves for
        // WelcomeActivity.
        intro.nextButton.performClick();
        assertTrue(AppStart.follow(false) instanceof WelcomeActivity);
        assertTrue(intro.isDestroyed());
        assertEquals(1, StoredSettings.getIntroCount(app));
    }

    @Test
    public void introExitFollowsTheWelcomeFlagWithAndWithoutInterstitial() {
        AppStart.host();
        PrefUtils.lastInterstitialTime = 0;
        for (int i = 0; i < 4; i++) {
            // i runs through all four combinations: 0 neither, 1 welcomed only, 2 consent only, 3
            // both.
            boolean welcomed = i % 2 == 1, consent = i >= 2;
            app.getSharedPreferences("UPDATE", 0).edit().putBoolean("welcome", welcomed).commit();
            app.getSharedPreferences("ads_consent", 0).edit().putBoolean("consent_result", consent).commit();
            IntroActivityNew intro = Robolectric.buildActivity(IntroActivityNew.class).setup().get();
            intro.findViewById(R.id.fl_skip).performClick();
            // Skip goes to home once welcome is set and to the welcome screen otherwise, finishing
            // the intro in both cases.
            assertEquals((welcomed ? HomeNewActivity.class : WelcomeActivity.class).getName(),
                    shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
            assertTrue(intro.isFinishing());
            // The flag is static, so its return to false at i = 2 after being true at i = 1 shows
            // it is assigned anew on each run.
            assertEquals(!consent, MyApp.welcomeBackArmed);
        }
    }

    @Test
    public void welcomeStartOpensHomeAndBackLeaves() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_get_start).performClick();
        assertTrue(AppStart.follow(false) instanceof HomeNewActivity);
        assertTrue(welcome.isDestroyed());
        // Starting records the welcome flag that the skip test reads to go straight home.
        assertTrue(app.getSharedPreferences("UPDATE", 0).getBoolean("welcome", false));
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void remoteConfigFileValuesReachTheApp() throws Exception {
        File file = File.createTempFile("remote", ".json");
        file.deleteOnExit();
        // remote_update is itself a JSON string holding an array, hence the double escaping.
        Files.writeString(file.toPath(), "{\"native_lang\": false, \"interval_between_interstitial\": 20,"
                + " \"remote_update\": \"[{\\\"name\\\": \\\"remote_skip\\\", \\\"apply\\\": true}]\"}");
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        Activity language = AppStart.launch(false);
        SharedPreferences fill = app.getSharedPreferences("remote_fill", 0);
        assertFalse(fill.getBoolean("native_lang", true));
        // The interval of 20 is stored multiplied by 1000, as 20000.
        assertEquals(20000L, fill.getLong("interval_between_interstitial", 0));
        language.findViewById(R.id.iv_select).performClick();
        IntroActivityNew intro = (IntroActivityNew) AppStart.follow(false);
        // The remote_skip switch hides the intro's skip control as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.fl_skip).getVisibility());
    }

    @Test
    public void withoutConfigFileStoredValuesStay() {
        // With no config file property set, the launch must leave these stored values as they are.
        app.getSharedPreferences("remote_fill", 0).edit().putLong("interval_between_interstitial", 30000)
                .putString("remote_update", "[{\"name\": \"remote_skip\", \"apply\": true}]").commit();
        AppStart.launch(false);
        assertEquals(30000L, app.getSharedPreferences("remote_fill", 0).getLong("interval_between_interstitial", 0));
        assertTrue(JsonUtils.isEnabled("remote_skip"));
        // inter_intro is never written in this test yet reads as true.
        assertTrue(PrefUtils.getRemoteBoolean(app, "inter_intro"));
    }
}

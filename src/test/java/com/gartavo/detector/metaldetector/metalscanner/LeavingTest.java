/*
 * Checks what happens when the user leaves the home screen or the app. This covers which back
 * dialog home opens for a stored exit count and rated flag, what each rating outcome does, when
 * returning from the background starts WelcomeBackActivity, and the privacy policy screen. setUp
 * resets the process-wide ProcessLifecycleOwner and several static flags so earlier tests cannot
 * decide results. leaveAndReturn simulates leaving and coming back, then empties the
 * started-activity queue so each call reports only its own launches.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.gartavo.detector.metaldetector.metalscanner.wellcome_back.WelcomeBackActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.welcomeback.AppOpenLoadCallback;
import app.ui.StoredSettings;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {
    final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // ProcessLifecycleOwner is a process singleton: forget activities left started by earlier tests.
        Object owner = ProcessLifecycleOwner.get();
        // Zero counters with pause and stop both marked as sent match a process with no started
        // activity, so the next start counts as coming to the foreground.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        AppStart.host();
        // Registers a magnetic-field sensor with the shadow sensor manager, which starts with
        // none.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        HomeNewActivity.allowRecreate = HomeNewActivity.homeInitialized = MyApp.welcomeBackAllowed = true;
        idle(0);
    }

    @After
    public void tearDown() {
        // The process lifecycle outlives the test, so the application is removed from its
        // observers before the next test.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ActivityController<HomeNewActivity> home(int count, boolean rated) {
        // These values are stored before the activity is built; exits selects which back dialog
        // appears.
        app.getSharedPreferences("data", 0).edit().putInt("exits", count).putBoolean("rated", rated).commit();
        return Robolectric.buildActivity(HomeNewActivity.class).setup();
    }

    static Dialog back(HomeNewActivity a) {
        a.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    Dialog rate(HomeNewActivity a, int stars) {
        Dialog d = back(a);
        ((RatingBar) d.findViewById(R.id.rtb)).setRating(stars);
        d.findViewById(R.id.btn_rate).performClick();
        return d;
    }

    /** Sends the app to the background and brings it back; true if welcome back was started. */
    boolean leaveAndReturn(ActivityController<? extends Activity> c) {
        c.pause().stop();
        idle(1000);
        c.restart().resume();
        boolean welcomed = false;
        // Every queued launch is taken off the application shadow, leaving the queue empty for the
        // next call.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            welcomed |= new ComponentName(app, WelcomeBackActivity.class).equals(i.getComponent());
        }
        return welcomed;
    }

    @Test
    public void exitDialogCancelStaysYesCloses() {
        HomeNewActivity a = home(0, false).get();
        Dialog d = back(a);
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        back(a).findViewById(R.id.btn_yes).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void countAndRatedChooseDialog() {
        HomeNewActivity a = home(0, false).get();
        // exits is rewritten before each back press on the same activity: counts 1, 4, 6 and 8
        // show the rating bar, while 0, 2, 3, 5, 7 and 9 show the plain exit dialog.
        for (int count = 0; count <= 9; count++) {
            app.getSharedPreferences("data", 0).edit().putInt("exits", count).commit();
            boolean rating = count == 1 || count == 4 || count == 6 || count == 8;
            assertEquals("count " + count, rating, back(a).findViewById(R.id.rtb) != null);
        }
        // Once rated, count 1 gets the exit dialog with its yes button instead.
        StoredSettings.setRated(a);
        app.getSharedPreferences("data", 0).edit().putInt("exits", 1).commit();
        assertNotNull(back(a).findViewById(R.id.btn_yes));
    }

    @Test
    public void noStarsAsksLowStarsThankAndCloseRatingRemembered() {
        HomeNewActivity a = home(4, false).get();
        // Zero stars asks for feedback and keeps everything open; the three stars after that thank
        // the user, store rated and finish home.
        Dialog d = rate(a, 0);
        assertEquals("Please feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing() || StoredSettings.isRated(a));
        rate(a, 3);
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing() && StoredSettings.isRated(a));
        // A fresh home that is already rated shows the exit dialog at count 4.
        assertNotNull(back(home(4, true).get()).findViewById(R.id.btn_yes));
    }

    @Test
    public void highStarsStopServiceAskReviewAndCloseOnItsFailure() {
        HomeNewActivity a = home(6, false).get();
        // Four stars stop Vib_service and store the rating at once, but the dialog and home stay
        // until the review request answers.
        Dialog d = rate(a, 4);
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNotNull(a.reviewManager);
        assertTrue(StoredSettings.isRated(a));
        assertTrue(d.isShowing() && !a.isFinishing());
        // Running the looper completes the review request, which yields no ReviewInfo here, so the
        // dialog closes and home finishes.
        idle(0);
        assertNull(a.reviewInfo);
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void notNowStopsServiceAndCloses() {
        HomeNewActivity a = home(8, false).get();
        back(a).findViewById(R.id.tv_notnow).performClick();
        assertEquals(Vib_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(StoredSettings.isRated(a));
    }

    @Test
    public void welcomeBackOpensOnReturnAndButtonCloses() {
        AppStart.top = home(0, true);
        // Returning to home starts the welcome back screen, while returning to that screen itself
        // starts nothing.
        assertTrue(leaveAndReturn(AppStart.top));
        AppStart.open(new Intent(app, WelcomeBackActivity.class));
        WelcomeBackActivity w = (WelcomeBackActivity) AppStart.top.get();
        assertFalse(leaveAndReturn(AppStart.top));
        w.continueButton.performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void splashAndTonePickerDoNotWelcomeBack() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(3000);
        assertFalse(leaveAndReturn(splash));
        // The splash is stopped so only the settings screen counts as started from here on.
        splash.pause().stop();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(leaveAndReturn(settings));
        // Clearing the static switch suppresses the launch; after it is restored, clicking the
        // sound button suppresses the next return.
        MyApp.welcomeBackAllowed = false;
        assertFalse(leaveAndReturn(settings));
        MyApp.welcomeBackAllowed = true;
        settings.get().findViewById(R.id.btn_change_sound).performClick();
        assertFalse(leaveAndReturn(settings));
    }

    @Test
    public void welcomeBackShowsLoadedAdFirstWithConsent() {
        app.getSharedPreferences("ads_consent", 0).edit().putBoolean("consent_result", true).commit();
        WelcomeBackActivity w = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        assertTrue(w.continueButton.isEnabled());
        FullScreenContentCallback[] shown = new FullScreenContentCallback[1];
        // The stub ad keeps its callback and records it when shown, so the test can dismiss the ad
        // by hand; the one-element array lets the anonymous class write it.
        new AppOpenLoadCallback(w.appOpenAdHolder).onAdLoaded(new AppOpenAd() {
            FullScreenContentCallback callback;
            public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            public void show(Activity activity) { shown[0] = callback; }
        });
        // With an ad loaded, continue shows a loading dialog and waits for the ad instead of
        // finishing.
        w.continueButton.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing() && !w.isFinishing());
        shown[0].onAdDismissedFullScreenContent();
        assertFalse(loading.isShowing());
        assertTrue(w.isFinishing());
    }

    @Test
    public void landscapeStopSkipsOneHomeRecreateUntilStartedAgain() {
        app.getSharedPreferences("ads_consent", 0).edit().putBoolean("consent_result", true).commit();
        ActivityController<HomeNewActivity> c = home(0, true);
        leaveAndReturn(c);
        idle(2500);
        assertTrue(HomeNewActivity.allowRecreate && HomeNewActivity.homeInitialized);
        // With landscape mode stored, stopping home clears both static flags within a second.
        StoredSettings.putBoolean(app, "key_land_scape_mode", true);
        c.pause().stop();
        idle(1000);
        assertFalse(HomeNewActivity.allowRecreate || HomeNewActivity.homeInitialized);
        c.restart();
        idle(2400);
        // A home built 2400 ms after the restart has no root layout, and allowRecreate is true
        // again.
        assertNull(Robolectric.buildActivity(HomeNewActivity.class).setup().get().rootLayout);
        assertTrue(HomeNewActivity.allowRecreate);
        // Cleared by hand, allowRecreate is true again 200 ms later, set by work still queued on
        // the main looper.
        HomeNewActivity.allowRecreate = false;
        idle(200);
        assertTrue(HomeNewActivity.allowRecreate);
    }

    @Test
    public void policyLoadsPageAndBackLeaves() {
        PolicyActivity p = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // The shadow WebView records the last URL loaded, which must name the privacy policy page.
        assertTrue(shadowOf(p.webView).getLastLoadedUrl().contains("Privacy-Policy.html"));
        p.backButton.performClick();
        assertTrue(p.isFinishing());
    }
}

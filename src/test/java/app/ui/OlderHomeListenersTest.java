/*
 * Drives the home screen's click and completion listeners directly against a Robolectric-built
 * HomeNewActivity and checks their visible effects: started activities, shown or dismissed
 * dialogs, toasts, the stored rated flag, stopped services and whether home finishes. setUp
 * prepares the application and drains the main looper before building home. Inside tests, idle()
 * drains the looper again so that work posted by a listener has run before the assertions.
 * Listeners get a null view, or dialogs and rating bars made in the test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.gartavo.detector.metaldetector.metalscanner.AboutActivity;
import com.gartavo.detector.metaldetector.metalscanner.AppStart;
import com.gartavo.detector.metaldetector.metalscanner.FunfactActivity;
import com.gartavo.detector.metaldetector.metalscanner.PolicyActivity;
import com.gartavo.detector.metaldetector.metalscanner.R;
import com.gartavo.detector.metaldetector.metalscanner.Vib_service;
import com.gartavo.detector.metaldetector.metalscanner.ui_main.HomeNewActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.StoredSettings;

@RunWith(RobolectricTestRunner.class)
public class OlderHomeListenersTest {
    private HomeNewActivity home;

    @Before
    public void setUp() {
        // The flag is static and keeps whatever value an earlier test left, so setting it true
        // gives every test the same starting point.
        HomeNewActivity.allowRecreate = true;
        AppStart.host();
        // Draining the main looper here runs whatever AppStart.host() queued before the activity
        // is created.
        shadowOf(Looper.getMainLooper()).idle();
        home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
    }

    /**
     * Removes the oldest queued started intent from the shadow, so consecutive calls return
     * launches in click order; a click that started nothing makes this throw a
     * NullPointerException.
     */
    private String next() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openListenersStartTheirScreensOverHome() {
        // Each next() check consumes the intent from the click just before it.
        new OpenAboutListener(home).onClick(null);
        assertEquals(AboutActivity.class.getName(), next());
        new OpenFunfactListener(home).onClick(null);
        assertEquals(FunfactActivity.class.getName(), next());
        new OpenPolicyListener(home).onClick(null);
        assertEquals(PolicyActivity.class.getName(), next());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aboutAndFunfactBackIconsCloseTheirScreens() {
        for (Class<? extends Activity> type : new Class[]{AboutActivity.class, FunfactActivity.class}) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // Each screen is built on its own with no home below it, and the type's simple name
            // labels a failing assertion.
            screen.findViewById(R.id.iv_back).performClick();
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void ratingDialogNotNowThenStarsWithoutExit() {
        new RatingDialogListener(home).onClick(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_notnow).performClick();
        assertFalse(dialog.isShowing());

        new RatingDialogListener(home).onClick(null);
        // The second listener call opens a new dialog, so it is looked up again rather than
        // reusing the dismissed one.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        // With the bar still at zero stars, the click only asks for feedback and leaves the rated
        // flag unset.
        assertEquals("Please feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(StoredSettings.isRated(home));
        ((RatingBar) dialog.findViewById(R.id.rtb)).setRating(4);
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(StoredSettings.isRated(home));
        // Four stars store the rating through this listener yet keep its dialog open and home
        // running.
        assertTrue(dialog.isShowing());
        // Five stars ask for a review; without the Play Store the request fails and the dialog closes.
        ((RatingBar) dialog.findViewById(R.id.rtb)).setRating(5);
        dialog.findViewById(R.id.btn_rate).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void ratingSubmitReviewsHighStarsAndExitsOnLow() {
        // The dialog and bar are made here, so the listener works only from the objects passed to
        // its constructor.
        Dialog dialog = new Dialog(home);
        dialog.show();
        RatingBar bar = new RatingBar(home);
        RatingSubmitListener submit = new RatingSubmitListener(home, bar, dialog);
        submit.onClick(null);
        assertFalse(StoredSettings.isRated(home));
        bar.setRating(5);
        submit.onClick(null);
        // After idling, the five-star path has stopped Vib_service and closed the dialog while
        // home keeps running.
        idle();
        assertEquals(Vib_service.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        bar.setRating(4);
        // The same listener with four stars finishes home instead.
        submit.onClick(null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void reviewInfoLaunchesFlowWhoseSuccessClosesDialog() {
        FakeReviewManager manager = new FakeReviewManager(home);
        // The Play Core FakeReviewManager, swapped in through the public field, answers the review
        // request without the Play Store.
        home.reviewManager = manager;
        Task<ReviewInfo> info = manager.requestReviewFlow();
        Dialog first = new Dialog(home);
        Dialog second = new Dialog(home);
        first.show();
        second.show();
        // Both listeners receive the same task, so each must store its result and close its own
        // dialog.
        new RatingReviewListener(home, first).onComplete(info);
        new RatingReviewFallbackListener(home, second).onComplete(info);
        idle();
        // assertSame checks that home kept the very ReviewInfo instance from the task.
        assertSame(info.getResult(), home.reviewInfo);
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }

    @Test
    public void serviceStopStopsVibServiceAndCloses() {
        new ServiceStopListener(home).onClick(null);
        Intent stopped = shadowOf(home).getNextStoppedService();
        assertEquals(Vib_service.class.getName(), stopped.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

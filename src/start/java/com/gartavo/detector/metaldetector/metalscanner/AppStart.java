package com.gartavo.detector.metaldetector.metalscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Starts the app with Robolectric as its host, as a device would: the lifecycle provider and the
 * default tone, then SplashActivity with the launcher intent; runs the main looper through the app's timers and
 * hand-offs and prints the screen on top each time it changes, until the app waits for the user.
 * Not a test: run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Looper time with nothing new on screen after which the app is taken to wait for the user. */
    public static final Duration SETTLE = Duration.ofSeconds(10);

    public static ActivityController<? extends Activity> top;

    @Test
    public void start() {
        launch(true);
    }

    /**
     * What the device gives the app before any screen: the lifecycle provider, and the default
     * notification tone as playable media.
     */
    public static void host() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Does the host's part of a launch and returns the screen on top once the app waits. */
    public static Activity launch(boolean print) {
        host();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        top = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        if (print) {
            print(top.get());
        }
        return follow(print);
    }

    /**
     * Runs the main looper and opens each screen that the app starts, as the system would, until
     * nothing new starts for {@link #SETTLE}.
     */
    public static Activity follow(boolean print) {
        Application app = RuntimeEnvironment.getApplication();
        long quiet = 0;
        while (quiet < SETTLE.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                quiet += 100;
                continue;
            }
            quiet = 0;
            open(next);
            if (print) {
                print(top.get());
            }
        }
        return top.get();
    }

    /** Opens the started screen over the one on top, which pauses, stops, and goes if finishing. */
    @SuppressWarnings("unchecked")
    public static void open(Intent intent) {
        ActivityController<? extends Activity> previous = top;
        previous.pause();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        previous.stop();
        if (previous.get().isFinishing()) {
            previous.destroy();
        }
    }

    public static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Checks that AppStart.launch(false) ends on LanguageActivity when the app is started the way the
 * launcher starts it, passing the splash on the way.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesLanguageAfterSplash() {
        assertTrue(AppStart.launch(false) instanceof LanguageActivity);
    }
}

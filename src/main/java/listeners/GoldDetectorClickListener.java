/*
 * Ties the shared detector click handling to the gold detector screen; all behavior comes from the
 * parent by its code.
 */
package listeners;

import com.gartavo.detector.metaldetector.metalscanner.detector.GoldDetectorActivity;

/**
 * Clicks of the gold detector screen.
 */
public class GoldDetectorClickListener extends DetectorClickListener {

    public GoldDetectorClickListener(GoldDetectorActivity activity, int which) {
        super(activity, which);
    }
}

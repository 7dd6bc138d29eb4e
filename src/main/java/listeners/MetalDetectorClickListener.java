/*
 * Ties the shared detector click handling to the metal detector screen; all behavior comes from
 * the parent by its code.
 */
package listeners;

import com.gartavo.detector.metaldetector.metalscanner.detector.MetalDetectorActivity;

/**
 * Clicks of the metal detector screen.
 */
public class MetalDetectorClickListener extends DetectorClickListener {

    public MetalDetectorClickListener(MetalDetectorActivity activity, int which) {
        super(activity, which);
    }
}

/*
 * Applies each emitted theme to the detector screen, copying its three image resources onto the
 * fragment's three background views, which must already be bound when a change arrives.
 */
package app.metal.home;

import app.theme.MetalTheme;

import androidx.lifecycle.Observer;

public class BackgroundObserver implements Observer<MetalTheme> {

    public final MetalDetectorFragment fragment;

    public BackgroundObserver(MetalDetectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MetalTheme theme) {
        fragment.metalInformingBackground.setImageResource(theme.imageRes);
        fragment.metalIndexMonitorBackground.setImageResource(theme.detectorBackgroundRes);
        fragment.chartBackground.setImageResource(theme.chartBackgroundRes);
    }
}

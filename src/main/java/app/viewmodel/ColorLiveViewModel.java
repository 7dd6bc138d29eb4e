package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.theme.MetalTheme;

import d.q.h0;
import d.q.u;

public class ColorLiveViewModel extends h0 {
    public u<MetalTheme> colorState;

    /**
     * Created lazily on the first call and seeded with GRAY. Later calls return the same instance.
     */
    public LiveData<MetalTheme> getColorState() {
        if (colorState == null) {
            colorState = new u<>();
            colorState.i(MetalTheme.GRAY);
        }

        return colorState;
    }
}

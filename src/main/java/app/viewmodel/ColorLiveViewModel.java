/*
 * Exposes the current MetalTheme as LiveData. It is created on the first getColorState call with
 * GRAY, and later calls return that same instance.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import app.theme.MetalTheme;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ColorLiveViewModel extends ViewModel {
    public MutableLiveData<MetalTheme> colorState;

    public LiveData<MetalTheme> getColorState() {
        if (colorState == null) {
            colorState = new MutableLiveData<>();
            // setValue must run on the main thread, as LiveData requires.
            colorState.setValue(MetalTheme.GRAY);
        }

        return colorState;
    }
}

/*
 * Holds a progress level as LiveData, created lazily by whichever of getProgress or setProgress
 * runs first.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class ProgressViewModel extends ViewModel {
    public MutableLiveData<Integer> progress;
    /**
     * Static, so a change affects every instance that has not yet created its LiveData. It is read
     * only when getProgress creates it.
     */
    public static int defaultProgress = 70;

    public LiveData<Integer> getProgress() {
        if (progress == null) {
            progress = new MutableLiveData<>();
            progress.setValue(defaultProgress);
        }

        return progress;
    }

    /**
     * If this runs before getProgress, the LiveData starts at progressLevel and defaultProgress is
     * never applied.
     */
    public void setProgress(int progressLevel) {
        if (progress == null) {
            progress = new MutableLiveData<>(progressLevel);
        } else {
            progress.setValue(progressLevel);
        }
    }
}

package app.viewmodel;

import androidx.lifecycle.LiveData;

import d.q.h0;
import d.q.u;

public class ProgressViewModel extends h0 {
    public u<Integer> progress;
    public static int defaultProgress = 70;

    /**
     * The first call creates the holder seeded with defaultProgress (70). Later calls return that
     * same instance.
     */
    public LiveData<Integer> getProgress() {
        if (progress == null) {
            progress = new u<>();
            progress.i(defaultProgress);
        }

        return progress;
    }

    /**
     * Before any getProgress call, this creates the holder with the given level instead of the
     * default.
     */
    public void setProgress(int progressLevel) {
        if (progress == null) {
            progress = new u<>(progressLevel);
        } else {
            progress.i(progressLevel);
        }
    }
}

/*
 * Shows the owning loader's currentAd in the given activity when run. The field is read at run
 * time, not at construction, so it must be set before the runnable executes.
 */
package app.scar;

import android.app.Activity;

public class ShowAdRunnable implements Runnable {
    public final BaseScarLoader owner;
    public final Activity activity;

    public ShowAdRunnable(BaseScarLoader baseScarLoader, Activity activity) {
        this.owner = baseScarLoader;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.owner.currentAd.show(activity);
    }
}

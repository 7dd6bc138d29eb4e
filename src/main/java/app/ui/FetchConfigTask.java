/*
 * Runnable that starts a Remote Config fetch-and-activate and attaches the stored listener to the
 * resulting task, so the fetch can be posted and run later.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FetchConfigTask implements Runnable {
    public final OnCompleteListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        OnCompleteListener onCompleteListener = listener;
        // The listener gets the task whether the fetch succeeds or fails.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(onCompleteListener);
    }

    public FetchConfigTask(OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
    }
}

package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.HashMap;

public final class FetchConfigTask implements Runnable {
    public final OnCompleteListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        OnCompleteListener onCompleteListener = listener;
        f.i.d.f0.o remoteConfig = f.i.d.f0.o.b();
        f.i.d.f0.v.q fetchHandler = remoteConfig.g;
        // Fetch remote config using the stored minimum fetch interval
        long minimumFetchInterval = fetchHandler.j.c.getLong("minimum_fetch_interval_in_seconds", f.i.d.f0.v.q.a_4);
        // The headers are copied, so adding the fetch-type entry leaves the handler's own map
        // unchanged.
        HashMap hashMap = new HashMap<>(fetchHandler.k);
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // The listener gets the final task whether the chain succeeds or fails; success-only
        // stages are skipped on failure.
        fetchHandler.h.c().continueWithTask(fetchHandler.e, new f.i.d.f0.v.f_2(fetchHandler, minimumFetchInterval, hashMap))
                .onSuccessTask(f.i.d.s.y.INSTANCE, f.i.d.f0.b_2.a)
                .onSuccessTask(remoteConfig.c, new f.i.d.f0.e_2(remoteConfig)).addOnCompleteListener(onCompleteListener);
    }

    public FetchConfigTask(OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
    }
}

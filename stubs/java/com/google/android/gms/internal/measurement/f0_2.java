// Stand-in for the measurement SDK's client (the SDK can't be had here): no measurement service is bound, so an event
// logged through it goes only to the event listeners registered on it, on the client's own worker thread.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class f0_2 {

    /** The log tag. */
    public final String a = "FA";

    /** The registered listeners, each paired with the entry that receives its events. */
    public final List<Object> e = new ArrayList<>();

    /** The measurement service; none is bound here. */
    public Service i;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** Runs task on the client's worker thread, in the order given. */
    public void g(Runnable task) {
        worker.execute(task);
    }

    /** Logs the event name of origin with params to every registered listener. */
    public void f(Bundle params, String origin, String name, boolean fromApp) {
        final long timestamp = System.currentTimeMillis();
        final Bundle copy = params == null ? new Bundle() : new Bundle(params);
        g(() -> {
            List<Object> entries;
            synchronized (e) {
                entries = new ArrayList<>(e);
            }
            for (Object entry : entries) {
                ((d0_2) ((Pair<?, ?>) entry).second).a(origin, name, copy, timestamp);
            }
        });
    }

    /** The measurement service's side of listener registration. */
    public interface Service {
        void registerOnMeasurementEventListener(d0_2 listener) throws RemoteException;
    }
}

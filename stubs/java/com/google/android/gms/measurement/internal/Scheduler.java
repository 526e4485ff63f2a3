// Stand-in for the measurement SDK's worker (the SDK can't be had here): posted tasks run one at a time, in order, on its own daemon thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Scheduler {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    public void post(Runnable task) {
        worker.execute(task);
    }
}

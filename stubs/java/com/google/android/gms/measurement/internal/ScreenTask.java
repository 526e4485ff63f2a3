// Stand-in for the measurement SDK's pause and resume task (the SDK can't be had here): tells a timer the time of the pause (kind 1) or resume (kind 0).
package com.google.android.gms.measurement.internal;

public final class ScreenTask implements Runnable {

    private final TimeMarker tracker;
    private final long elapsedRealtime;
    private final int kind;

    public ScreenTask(TimeMarker tracker, long elapsedRealtime, int kind) {
        this.tracker = tracker;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.mark(elapsedRealtime, kind);
    }
}

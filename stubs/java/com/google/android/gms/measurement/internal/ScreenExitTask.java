// Stand-in for the measurement SDK's screen exit task (the SDK can't be had here): tells the tracker that a screen was left.
package com.google.android.gms.measurement.internal;

public final class ScreenExitTask implements Runnable {

    private final ScreenTracker tracker;
    private final ScreenInfo screen;
    private final long elapsedRealtime;
    private final int kind;

    public ScreenExitTask(ScreenTracker tracker, ScreenInfo screen, long elapsedRealtime, int kind) {
        this.tracker = tracker;
        this.screen = screen;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.exitScreen(screen, elapsedRealtime);
        tracker.mark(elapsedRealtime, kind);
    }
}

// Stand-in for the measurement SDK's screen view task (the SDK can't be had here): logs the tracker's current screen.
package com.google.android.gms.measurement.internal;

public final class ScreenUpdateTask implements Runnable {

    private final ScreenTracker tracker;
    private final int kind;

    public ScreenUpdateTask(ScreenTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        tracker.logCurrentScreen();
    }
}

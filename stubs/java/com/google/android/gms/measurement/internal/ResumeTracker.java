// Stand-in for the measurement SDK's engagement timer (the SDK can't be had here): keeps the last pause and resume times.
package com.google.android.gms.measurement.internal;

public final class ResumeTracker implements TimeMarker {

    private final Scheduler scheduler;
    public long lastPause;
    public long lastResume;

    public ResumeTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    @Override
    public void mark(long elapsedRealtime, int kind) {
        if (kind == 1) {
            lastPause = elapsedRealtime;
        } else {
            lastResume = elapsedRealtime;
        }
    }
}

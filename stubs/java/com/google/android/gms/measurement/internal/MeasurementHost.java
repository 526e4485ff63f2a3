// Stand-in for the measurement SDK's service host (the SDK can't be had here): its settings and its engagement timer.
package com.google.android.gms.measurement.internal;

public final class MeasurementHost {

    public final MeasurementConfig config;
    private final ResumeTracker resumeTracker;

    public MeasurementHost(MeasurementConfig config, Scheduler scheduler) {
        this.config = config;
        this.resumeTracker = new ResumeTracker(scheduler);
    }

    public ResumeTracker resumeTracker() {
        return resumeTracker;
    }
}

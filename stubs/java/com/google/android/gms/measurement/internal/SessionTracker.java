// Stand-in for the measurement SDK's session timer (the SDK can't be had here): adds up the time the app spends resumed.
package com.google.android.gms.measurement.internal;

public final class SessionTracker {

    private final Scheduler scheduler;
    private long resumedAt = -1L;
    public long foregroundTime;

    public SessionTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public void onResume(long elapsedRealtime) {
        resumedAt = elapsedRealtime;
    }

    public void onPause(long elapsedRealtime) {
        if (resumedAt >= 0L) {
            foregroundTime += elapsedRealtime - resumedAt;
            resumedAt = -1L;
        }
    }
}

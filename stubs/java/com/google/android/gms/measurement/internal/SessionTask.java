// Stand-in for the measurement SDK's session task (the SDK can't be had here): tells the session timer of a pause (kind 0) or resume (kind 1).
package com.google.android.gms.measurement.internal;

public final class SessionTask implements Runnable {

    private final SessionTracker session;
    private final long elapsedRealtime;
    private final int kind;

    public SessionTask(SessionTracker session, long elapsedRealtime, int kind) {
        this.session = session;
        this.elapsedRealtime = elapsedRealtime;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            session.onResume(elapsedRealtime);
        } else {
            session.onPause(elapsedRealtime);
        }
    }
}

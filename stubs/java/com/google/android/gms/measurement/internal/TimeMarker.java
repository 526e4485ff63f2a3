// Stand-in for the measurement SDK's timers (the SDK can't be had here): told when the app was paused (kind 1) or resumed (kind 0).
package com.google.android.gms.measurement.internal;

public interface TimeMarker {

    void mark(long elapsedRealtime, int kind);
}

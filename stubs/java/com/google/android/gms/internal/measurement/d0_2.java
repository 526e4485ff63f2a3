// Stand-in for the measurement SDK's event listener entry (the SDK can't be had here): it hands each event on to the
// listener that it wraps.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import app.measurement.MeasurementEventListener;

public class d0_2 {

    public final MeasurementEventListener listener;

    public d0_2(MeasurementEventListener listener) {
        this.listener = listener;
    }

    public void a(String origin, String name, Bundle params, long timestamp) {
        listener.onEvent(origin, name, params, timestamp);
    }
}

// Stand-in for the measurement SDK's entry point (the SDK can't be had here): hands events to its measurement client.
package com.google.android.gms.measurement.api;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.f0_2;

public final class AppMeasurementSdk {

    public final f0_2 client;

    public AppMeasurementSdk(f0_2 client) {
        this.client = client;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        client.f(params, origin, name, true);
    }
}

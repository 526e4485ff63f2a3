// Stand-in for a Firebase measurement feature flag (the SDK can't be had here): no flags are fetched, so each keeps its default.
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {

    private final Object defaultValue;

    public MeasurementFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's current value: its default, as nothing is fetched. */
    public Object a() {
        return defaultValue;
    }
}

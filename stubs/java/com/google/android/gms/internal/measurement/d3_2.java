// Stand-in for Firebase measurement's numeric flags of one group (the SDK can't be had here): all 0.
package com.google.android.gms.internal.measurement;

public final class d3_2 {
    public static final MeasurementFlag J = new MeasurementFlag(0L);
    public static final MeasurementFlag S = new MeasurementFlag(0L);
}

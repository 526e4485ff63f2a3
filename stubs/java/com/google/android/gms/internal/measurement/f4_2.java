// Stand-in for Firebase measurement's boolean flags of one group (the SDK can't be had here): all off.
package com.google.android.gms.internal.measurement;

public final class f4_2 {
    public static final MeasurementFlag b = new MeasurementFlag(false);
    public static final MeasurementFlag c = new MeasurementFlag(false);
    public static final MeasurementFlag d = new MeasurementFlag(false);
    public static final MeasurementFlag e = new MeasurementFlag(false);
    public static final MeasurementFlag g = new MeasurementFlag(false);
    public static final MeasurementFlag h = new MeasurementFlag(false);
}

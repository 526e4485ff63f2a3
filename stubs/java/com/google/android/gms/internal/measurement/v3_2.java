// Stand-in for Firebase measurement's boolean flags of one group (the SDK can't be had here): all off.
package com.google.android.gms.internal.measurement;

public final class v3_2 {
    public static final MeasurementFlag a = new MeasurementFlag(false);
    public static final MeasurementFlag b = new MeasurementFlag(false);
    public static final MeasurementFlag c = new MeasurementFlag(false);
}

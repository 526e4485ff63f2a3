// Stand-in for a Firebase measurement boolean flag (the SDK can't be had here): off.
package com.google.android.gms.internal.measurement;

public final class s4_2 {
    public static final MeasurementFlag b = new MeasurementFlag(false);
}

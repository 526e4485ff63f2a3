// Stand-in for an ads SDK feature flag (the SDK can't be had here): no flags are fetched, so each keeps its default.
package com.google.android.gms.internal.ads;

public final class W6_2 {

    public final Object defaultValue;

    public W6_2(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}

// Stand-in for a Firebase measurement flag group (the SDK can't be had here): get() loads nothing, the group's flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class b3_2 {

    public static final b3_2 b = new b3_2();

    public b3_2 get() {
        return this;
    }
}

// Stand-in for a Firebase measurement flag group (the SDK can't be had here): get() loads nothing, the group's flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class t3_2 {

    public static final t3_2 b = new t3_2();

    public t3_2 get() {
        return this;
    }
}

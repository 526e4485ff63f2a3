// Stand-in for a Firebase measurement flag group (the SDK can't be had here): get() loads nothing, the group's flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class q4_2 {

    public static final q4_2 b = new q4_2();

    public q4_2 get() {
        return this;
    }
}

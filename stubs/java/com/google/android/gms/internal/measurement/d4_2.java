// Stand-in for a Firebase measurement flag group (the SDK can't be had here): get() loads nothing, the group's flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class d4_2 {

    public static final d4_2 b = new d4_2();

    public d4_2 get() {
        return this;
    }
}

// Stand-in for a Firebase measurement flag group (the SDK can't be had here): get() loads nothing, the group's flags keep their defaults.
package com.google.android.gms.internal.measurement;

public final class i3_2 {

    public static final i3_2 b = new i3_2();

    public i3_2 get() {
        return this;
    }
}

// Stand-in for the measurement SDK's screen record (the SDK can't be had here): one screen's id, name and the name of the screen it came from.
package com.google.android.gms.measurement.internal;

public final class ScreenInfo {

    public final long id;
    public final String name;
    public final String referrerName;

    public ScreenInfo(long id, String name, String referrerName) {
        this.id = id;
        this.name = name;
        this.referrerName = referrerName;
    }
}

// Stand-in for the measurement runtime built from one app's config (the SDK can't be had here): it holds the config it runs.
package com.google.android.gms.internal.measurement;

public final class w_2 {

    public final String name;
    public final M0 config;

    public w_2(String name, M0 config) {
        this.name = name;
        this.config = config;
    }
}

// Stand-in for a measurement config of one app (the SDK can't be had here): the tag scripts it asks to run.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class M0 {

    public final List<String> scripts = new ArrayList<>();

    /** The number of scripts; a config with none needs no runtime. */
    public int p() {
        return scripts.size();
    }
}

// Stand-in for the ads SDK's flag registry (the SDK can't be had here): the launch flags the app reads, all off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class a7 {

    public static final W6_2 J4 = new W6_2(false);
    public static final W6_2 K4 = new W6_2(false);
    public static final W6_2 dd = new W6_2(false);

    private a7() {
    }

    /** Loads the flags for the context; with nothing to fetch, the defaults stand. */
    public static void a(Context context) {
    }
}
